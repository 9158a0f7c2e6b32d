/*
 * Walks the whole integration once under Robolectric. It fills AgentStandIn's four maps for the
 * app's own package and serves them, then starts an AppBridge and registers one listener per
 * service. It then idles the main looper so the queued binds finish and every listener prints its
 * value or error code. The security listener hands its SecurityServer out through a one-element
 * array, and only when one arrived does the run go on to a string round trip and a file round trip
 * in the app's files directory. The agent must be served before the bridge binds, and initService
 * comes before any registration.
 */
package com.nq.enterprise.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.nq.enterprise.sdk.AppBridge;
import com.nq.enterprise.sdk.NqAppConfigService;
import com.nq.enterprise.sdk.NqAppConfigServiceListener;
import com.nq.enterprise.sdk.NqDeviceInfoService;
import com.nq.enterprise.sdk.NqDeviceInfoServiceListener;
import com.nq.enterprise.sdk.NqSecurityService;
import com.nq.enterprise.sdk.NqSecurityServiceListener;
import com.nq.enterprise.sdk.NqSsoService;
import com.nq.enterprise.sdk.NqSsoServiceListener;
import com.nq.enterprise.sdk.SecurityServer;
import com.nq.enterprise.sdk.stubs.AgentStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app that integrates the SDK, run under Robolectric: mvn -B test -Dtest=ExampleApp
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

	@Test
	public void run() throws Exception {
		Application context = RuntimeEnvironment.getApplication();
		String pkg = context.getPackageName();

		// The host's part: the agent serves its four services with values for this app.
		AgentStandIn agent = new AgentStandIn();
		// Each map is keyed by the asking package, so a value put under any other package would
		// leave the agent answering "null" for this app and the listeners getting error codes
		// instead.
		agent.appConfigs.put(pkg, "{\"camera\":false,\"copyPaste\":false}");
		agent.deviceInfos.put(pkg, "udid-0042");
		agent.ssoUrls.put(pkg, "https://sso.example.com/login");
		agent.securityKeys.put(pkg, "agent-key-2026");
		agent.serve(context);

		// The app's part, as AppBridge's Javadoc shows.
		AppBridge bridge = new AppBridge(context);
		bridge.initService();
		bridge.registerNqAppConfigServiceListener(new NqAppConfigServiceListener() {
			public void onNQAppConfigServiceAvailable(NqAppConfigService service) {
				System.out.println("app config: " + service.getAppConfig() + ", error code: " + service.getErrorCode());
			}
		});
		bridge.registerNqDeviceInfoServiceListener(new NqDeviceInfoServiceListener() {
			public void onNQDeviceInfoServiceAvailable(NqDeviceInfoService service) {
				System.out.println("device info: " + service.getUdInfo() + ", error code: " + service.getErrorCode());
			}
		});
		bridge.registerNqSsoServiceListener(new NqSsoServiceListener() {
			public void onNQSsoServiceAvailable(NqSsoService service) {
				// getSsoConfig is null whenever the service reports an error code, so it is
				// checked before getSsoUrl is called on it.
				String url = service.getSsoConfig() == null ? null : service.getSsoConfig().getSsoUrl();
				System.out.println("SSO URL: " + url + ", error code: " + service.getErrorCode());
			}
		});
		// A one-element array, because the anonymous listener can only capture a final local; it
		// carries the server out to the code that runs after idle().
		final SecurityServer[] server = new SecurityServer[1];
		bridge.registerNqSecurityServiceListener(new NqSecurityServiceListener() {
			public void onNQSecurityServiceAvailable(NqSecurityService service) {
				server[0] = service.getSecurityServer();
				System.out.println("security server: " + (server[0] != null) + ", error code: " + service.getErrorCode());
			}
		});
		// Robolectric delivers the service connections through the main looper, so nothing reaches
		// the listeners until it is idled here.
		shadowOf(Looper.getMainLooper()).idle();
		if (server[0] == null) {
			return;
		}

		String encrypted = server[0].encryptString("机密 secret");
		System.out.println("encrypted string: " + encrypted);
		System.out.println("decrypted string: " + server[0].decryptString(encrypted));

		File plain = new File(context.getFilesDir(), "report.txt");
		File sealed = new File(context.getFilesDir(), "report.enc");
		File opened = new File(context.getFilesDir(), "report.dec");
		Files.write(plain.toPath(), "quarterly report".getBytes(StandardCharsets.UTF_8));
		// encryptFile runs before sealed.length() is read, since the concatenation is evaluated
		// left to right, so the size printed is that of the file just written; a result of 0 means
		// success.
		System.out.println("encryptFile: " + server[0].encryptFile(plain.getPath(), sealed.getPath())
				+ " (" + sealed.length() + " bytes)");
		System.out.println("decryptFile: " + server[0].decryptFile(sealed.getPath(), opened.getPath()) + ", content: "
				+ new String(Files.readAllBytes(opened.toPath()), StandardCharsets.UTF_8));
	}
}
