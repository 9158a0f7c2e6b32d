/*
 * Deletes expired log files from the debug and error log directories, using ExpiredLogFilter to
 * choose them, and logs how many each directory holds.
 */
package com.nq.enterprise.sdk;

import java.io.File;

/**
 * 检查并删除过期日志
 */
final class LogCleanupTask implements Runnable {
	
	/**线程对象*/
	final LogCleanupScheduler owner;
	 
	LogCleanupTask(LogCleanupScheduler logCleanupScheduler) {
		owner = logCleanupScheduler;
	}
	
	@Override
	public final void run() {
		try {
			SdkLogger.log(LogCleanupScheduler.TAG, "检查并删除过期日志");
			File[] logDir = { new File(SdkConstants.DEBUG_DIR),
					new File(SdkConstants.ERROR_DIR) };
			for (File dir : logDir) {
				if (dir.isDirectory()) {
					// An exception anywhere, including from a null listing, ends the whole pass
					// silently.
					File[] logFiles = dir.listFiles(new ExpiredLogFilter(this));
					SdkLogger.log(LogCleanupScheduler.TAG, "过期日志数量：" + logFiles.length);
					for (File file : logFiles) {
						file.delete();
					}
				}
			}
		} catch (Exception e) {
			// 清理失败时忽略
		}
	}
}
