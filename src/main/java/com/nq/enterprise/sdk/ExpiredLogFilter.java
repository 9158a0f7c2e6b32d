/*
 * Accepts files in a log directory whose .log name starts with a yyyy-MM-dd date more than seven
 * days old, so that LogCleanupTask can delete them.
 */
package com.nq.enterprise.sdk;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日志文件过滤器，筛选出过期的日志文件。
 */
final class ExpiredLogFilter implements FileFilter {
	
	/** 线程对象 */
	final LogCleanupTask owner;
	
	ExpiredLogFilter(LogCleanupTask logCleanupTask) {
		owner = logCleanupTask;
	}
	
	@Override
	public final boolean accept(File pathname) {
		// 判断是否为日志文件
		String fileName = pathname.getName();
		if (TextUtils.isEmpty(fileName) || !fileName.endsWith(".log")) {
			return false;
		}
		// 文件名中的日期格式
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		// 获取当前时间
		long currentTime = System.currentTimeMillis();
		// parse reads only the leading date and ignores the ".log" suffix; the limit
		// 7*24*60*60*1000 is 604,800,000 ms, which fits in an int, and a name that does not start
		// with a date is kept.
		try {
			// 超过7天即为过期
			boolean expire = currentTime - format.parse(fileName).getTime() > 7 * 24 * 60 * 60 * 1000;
			// 判断过期
			if (expire) {
				// 标记为待删除
				SdkLogger.log(LogCleanupScheduler.TAG, fileName + "过期，进行删除");
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}
}
