/*
 * Stand-in for the agent app, the device-management client whose four AIDL services the SDK binds
 * by action. It is a host program and is not rebuilt: each service answers, for the package that
 * asks, the value its caller put in the matching map, or "null" when it holds none for it.
 * serve(application) installs the four under Robolectric, each resolvable and bound by its action.
 */
package com.nq.enterprise.sdk.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.nq.enterprise.sdk.aidl.AppConfigServiceStub;
import com.nq.enterprise.sdk.aidl.DeviceInfoStub;
import com.nq.enterprise.sdk.aidl.SecurityServiceStub;
import com.nq.enterprise.sdk.aidl.SsoServiceStub;

import java.util.HashMap;
import java.util.Map;

public final class AgentStandIn {
	/** The agent's package, whose services answer the four actions. */
	public static final String AGENT_PACKAGE = "com.nq.enterprise.agent";

	/** Answers by the asking package: APP remote config, device info, security key, SSO URL. */
	public final Map<String, String> appConfigs = new HashMap<String, String>();
	public final Map<String, String> deviceInfos = new HashMap<String, String>();
	public final Map<String, String> securityKeys = new HashMap<String, String>();
	public final Map<String, String> ssoUrls = new HashMap<String, String>();

	/** Serves the four services to the application, each for its action. */
	public void serve(Application application) {
		serve(application, "com.nq.enterprise.sdk.aidl.appconfig", new AppConfigServiceStub() {
			public String getConfig(String pkg) {
				return answer(appConfigs, pkg);
			}

			public IBinder asBinder() {
				return this;
			}
		});
		serve(application, "com.nq.enterprise.sdk.aidl.deviceinfo", new DeviceInfoStub() {
			public String getDeviceInfo(String pkg) {
				return answer(deviceInfos, pkg);
			}

			public IBinder asBinder() {
				return this;
			}
		});
		serve(application, "com.nq.enterprise.sdk.aidl.securityservice", new SecurityServiceStub() {
			public String checkSecurity(String pkg) {
				return answer(securityKeys, pkg);
			}

			public IBinder asBinder() {
				return this;
			}
		});
		serve(application, "com.nq.enterprise.sdk.aidl.ssoservice", new SsoServiceStub() {
			public String getSsoConfig(String pkg) {
				return answer(ssoUrls, pkg);
			}

			public IBinder asBinder() {
				return this;
			}
		});
	}

	private static void serve(Application application, String action, IBinder service) {
		ComponentName component = new ComponentName(AGENT_PACKAGE, action);
		shadowOf(application.getPackageManager()).addServiceIfNotPresent(component);
		shadowOf(application.getPackageManager()).addIntentFilterForService(component, new IntentFilter(action));
		shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(action).setPackage(AGENT_PACKAGE), component, service);
	}

	private static String answer(Map<String, String> answers, String pkg) {
		String value = answers.get(pkg);
		return value == null ? "null" : value;
	}
}
