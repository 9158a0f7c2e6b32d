/*
 * Checks that each of the agent's four answers reaches its listener through a fresh AppBridge: a
 * plain value, the string "null" that AgentStandIn gives for a package it holds nothing for, an
 * error code, and failed binds. @Before serves the agent into the test's application, and each
 * test then fills only the maps it needs before calling registerAll. registerAll clears the four
 * result fields, registers one listener per service and idles the main looper so all four
 * callbacks have run. assertResults then checks an error code and null data for all four at once.
 */
package com.nq.enterprise.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.nq.enterprise.sdk.stubs.AgentStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 2 to 5: the agent's four services through AppBridge, with the agent's stand-in served. */
@RunWith(RobolectricTestRunner.class)
public class AgentServicesTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final String pkg = app.getPackageName();
	private final AgentStandIn agent = new AgentStandIn();
	/**
	 * The four actions AgentStandIn serves, listed here so that every bind can be made to fail at
	 * once.
	 */
	private static final String[] ACTIONS = { "com.nq.enterprise.sdk.aidl.appconfig", "com.nq.enterprise.sdk.aidl.deviceinfo",
			"com.nq.enterprise.sdk.aidl.ssoservice", "com.nq.enterprise.sdk.aidl.securityservice" };

	/** What the four listeners got from one registration each. */
	private NqAppConfigService config;
	private NqDeviceInfoService device;
	private NqSsoService sso;
	private NqSecurityService security;

	@Before
	public void serveAgent() {
		agent.serve(app);
	}

	/**
	 * The fields are cleared first so that a test that registers twice, as the security and
	 * failed-bind tests do, cannot pass on results left over from the first round.
	 */
	private void registerAll() {
		config = null;
		device = null;
		sso = null;
		security = null;
		AppBridge bridge = new AppBridge(app);
		bridge.initService();
		bridge.registerNqAppConfigServiceListener(new NqAppConfigServiceListener() {
			public void onNQAppConfigServiceAvailable(NqAppConfigService service) {
				config = service;
			}
		});
		bridge.registerNqDeviceInfoServiceListener(new NqDeviceInfoServiceListener() {
			public void onNQDeviceInfoServiceAvailable(NqDeviceInfoService service) {
				device = service;
			}
		});
		bridge.registerNqSsoServiceListener(new NqSsoServiceListener() {
			public void onNQSsoServiceAvailable(NqSsoService service) {
				sso = service;
			}
		});
		bridge.registerNqSecurityServiceListener(new NqSecurityServiceListener() {
			public void onNQSecurityServiceAvailable(NqSecurityService service) {
				security = service;
			}
		});
		// Robolectric posts the service connections to the main looper; without idling it the
		// listeners would not have run and the fields would still be null.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void appConfigReachesItsListener() {
		agent.appConfigs.put(pkg, "{\"camera\":false}");
		registerAll();
		assertEquals("{\"camera\":false}", config.getAppConfig());
		assertNull(config.getErrorCode());
		// The bridge must also have unbound once the answer came back, since
		// getBoundServiceConnections lists only connections that are still bound.
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
	}

	@Test
	public void deviceInfoReachesItsListener() {
		agent.deviceInfos.put(pkg, "udid-0042");
		registerAll();
		assertEquals("udid-0042", device.getUdInfo());
		assertNull(device.getErrorCode());
	}

	@Test
	public void ssoUrlReachesItsListener() {
		agent.ssoUrls.put(pkg, "https://sso.example.com/login");
		registerAll();
		assertEquals("https://sso.example.com/login", sso.getSsoConfig().getSsoUrl());
		assertNull(sso.getErrorCode());
	}

	@Test
	public void securityServerIsKeyedByTheAgentsAnswer() {
		agent.securityKeys.put(pkg, "key-one");
		registerAll();
		assertNull(security.getErrorCode());
		SecurityServer server = security.getSecurityServer();
		String encrypted = server.encryptString("secret text");
		assertEquals("secret text", server.decryptString(encrypted));

		// A second registration with another key gives a new SecurityServer. Decrypting the first
		// ciphertext with it must not give the text back, which shows that the key comes from the
		// agent's answer.
		agent.securityKeys.put(pkg, "key-two");
		registerAll();
		assertNotEquals("secret text", security.getSecurityServer().decryptString(encrypted));
	}

	@Test
	public void agentWithNothingForThePackageGivesNoData() {
		// With empty maps AgentStandIn answers the string "null". Config and device info must then
		// report ERROR_CODE_1008, and SSO and security ERROR_CODE_1006.
		registerAll();
		assertResults(SdkConstants.ERROR_CODE_1008, SdkConstants.ERROR_CODE_1008,
				SdkConstants.ERROR_CODE_1006, SdkConstants.ERROR_CODE_1006);
	}

	@Test
	public void agentErrorCodeReachesTheListeners() {
		// The agent answers with codes instead of data; each must come through unchanged as the
		// listener's error code, with the data left null.
		agent.appConfigs.put(pkg, "1007");
		agent.deviceInfos.put(pkg, "1009");
		agent.ssoUrls.put(pkg, "1012");
		agent.securityKeys.put(pkg, "1013");
		registerAll();
		assertResults("1007", "1009", "1012", "1013");
	}

	@Test
	public void failedBindsGive1004() {
		String code = SdkConstants.ERROR_CODE_1004;
		for (String action : ACTIONS) {
			// declareActionUnbindable makes Robolectric's bindService return false for any intent
			// with that action.
			shadowOf(app).declareActionUnbindable(action);
		}
		registerAll();
		assertResults(code, code, code, code);

		// Agent not installed: the action resolves to no package, and Android refuses the implicit intent.
		for (String action : ACTIONS) {
			shadowOf(app.getPackageManager()).removeService(new ComponentName(AgentStandIn.AGENT_PACKAGE, action));
		}
		registerAll();
		assertResults(code, code, code, code);
	}

	/**
	 * Every failure path must leave the data getter null next to the expected code, so either a
	 * wrong code or leftover data fails the test.
	 */
	private void assertResults(String configError, String deviceError, String ssoError, String securityError) {
		assertEquals(configError, config.getErrorCode());
		assertNull(config.getAppConfig());
		assertEquals(deviceError, device.getErrorCode());
		assertNull(device.getUdInfo());
		assertEquals(ssoError, sso.getErrorCode());
		assertNull(sso.getSsoConfig());
		assertEquals(securityError, security.getErrorCode());
		assertNull(security.getSecurityServer());
	}
}
