/*
 * Checks what AppBridge.initService settles before any bind, read back through the error code that
 * an app config listener receives, and that it clears expired log files. No agent is served in
 * this class. When initService finds nothing wrong, the bind is tried and fails with
 * ERROR_CODE_1004. A missing requested permission or a null context must stop it earlier with
 * their own codes.
 */
package com.nq.enterprise.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.text.format.DateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

/** Job 1: the start-up check of AppBridge.initService. */
@RunWith(RobolectricTestRunner.class)
public class AppBridgeStartTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private static final class ConfigListener extends NqAppConfigServiceListener {
		NqAppConfigService got;

		@Override
		public void onNQAppConfigServiceAvailable(NqAppConfigService service) {
			got = service;
		}
	}

	/**
	 * Reads listener.got straight after registration without idling the looper, so it relies on
	 * these paths calling the listener before registerNqAppConfigServiceListener returns;
	 * otherwise got is null and getErrorCode throws NullPointerException.
	 */
	private String errorAfterStart(AppBridge bridge) {
		bridge.initService();
		ConfigListener listener = new ConfigListener();
		bridge.registerNqAppConfigServiceListener(listener);
		return listener.got.getErrorCode();
	}

	@Test
	public void requestedPermissionLeavesNoInitErrorSoTheBindIsTried() {
		assertEquals(SdkConstants.ERROR_CODE_1004, errorAfterStart(new AppBridge(app)));
	}

	@Test
	public void unrequestedPermissionGives1011WithoutABind() {
		// Clearing requestedPermissions in Robolectric's package info makes the app appear to
		// request no permissions at all.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = null;
		assertEquals(SdkConstants.ERROR_CODE_1011, errorAfterStart(new AppBridge(app)));
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
	}

	@Test
	public void nullContextGives1005() {
		assertEquals(SdkConstants.ERROR_CODE_1005, errorAfterStart(new AppBridge(null)));
	}

	@Test
	public void expiredLogsAreDeletedAndNewerKept() throws Exception {
		String today = DateFormat.format("yyyy-MM-dd", new Date()) + ".log";
		File todayDebug = new File(SdkConstants.DEBUG_DIR, today);
		File todayError = new File(SdkConstants.ERROR_DIR, today);
		File oldDebug = new File(SdkConstants.DEBUG_DIR, "2000-01-01.log");
		File oldError = new File(SdkConstants.ERROR_DIR, "2000-01-01.log");
		for (File file : new File[] { todayDebug, todayError, oldDebug, oldError }) {
			file.getParentFile().mkdirs();
			try (FileWriter writer = new FileWriter(file)) {
				writer.write("earlier\n");
			}
		}

		new AppBridge(app).initService();

		// The deletion is awaited by polling every 20 ms for up to 10 seconds, so it may happen
		// off the test thread; the asserts below still fail if it never happens.
		long deadline = System.currentTimeMillis() + 10000;
		while ((oldDebug.exists() || oldError.exists()) && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
		assertFalse(oldDebug.exists());
		assertFalse(oldError.exists());
		assertTrue(todayError.exists());
		String debugLog = new String(Files.readAllBytes(todayDebug.toPath()), StandardCharsets.UTF_8);
		// Today's debug log must be appended to, keeping its earlier line, and must gain a line
		// containing LogCleanupScheduler's tag followed by " : ".
		assertTrue(debugLog.startsWith("earlier\n"));
		assertTrue(debugLog.contains(LogCleanupScheduler.TAG + " : "));
	}
}
