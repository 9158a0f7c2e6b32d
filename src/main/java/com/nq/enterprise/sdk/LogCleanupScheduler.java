/*
 * Starts a LogCleanupTask on a new background thread each time start is called, so log cleanup
 * never blocks the caller.
 */
package com.nq.enterprise.sdk;

/**
 * 日志清理线程
 */
final class LogCleanupScheduler {
	
	/** 日志TAG {@value} */
	static String TAG = "LogCheckService";	
	/** 清理任务 */
    private Runnable cleanupTask = new LogCleanupTask(this);
    
    public final void start() {
    	new Thread(cleanupTask).start();
	}
}
