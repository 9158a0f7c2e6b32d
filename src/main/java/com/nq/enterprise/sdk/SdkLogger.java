/*
 * Writes each message to logcat and appends it, with a timestamp and tag, to a per-day file named
 * yyyy-MM-dd.log in the debug log directory, whose expired files LogCleanupTask later removes. The
 * file is opened and closed on every call, so each line is on disk before log returns.
 */
package com.nq.enterprise.sdk;

import android.os.Build;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * 日志记录
 */
final class SdkLogger {	
	/** 是否记录日志 {@value} */
	private static boolean enabled = true;
	/** 输出日志并写入日志文件 */
	public static void log(String tag, String msg) {

		// 判断记录
    	if (SdkLogger.enabled) {
    		// 记录Logger
        	Log.d(tag, msg);
	        String dir = SdkConstants.DEBUG_DIR;
	        // 声明变量
	        StringBuilder builder = null;
	        File logFile = null;
	        // 初始化时间变量
	        Date now = new Date();
	        // dateTime stamps each line, while fileName groups all messages of one day into one
	        // file.
	        String dateTime = DateFormat.format("yyyy-MM-dd kk:mm:ss", now.getTime()).toString();
	        // 日志文件名
	        String fileName = DateFormat.format("yyyy-MM-dd", now).toString();
	
	        try {
	        	// SDK版本不高于4时不写文件
	            if (Integer.parseInt(Build.VERSION.SDK) <= 4) {
	            	// The logcat line above is already written; only the file write is skipped on
	            	// these platform levels.
	            	return;
	            }
	            // 创建Log文件
	            logFile = new File(dir + fileName + ".log");
	            // 创建文件夹
	            if (!logFile.getParentFile().exists()) {
	            	logFile.getParentFile().mkdirs();
	            }
	            // 创建log文件
	            if (!logFile.exists()) {
	            	logFile.createNewFile();
	            }
	            // 文件写入日志
	            FileWriter fileWriter = new FileWriter(logFile, true);
	            builder = new StringBuilder();
	            // 写入消息
	            builder.append("[").append(dateTime).append("] ").append(tag).append(" : ").append(msg).append("\n");
	            try {
	            	fileWriter.write(builder.toString());
	            } finally {
	            	// 关闭文件
	            	fileWriter.close();
	            }
	        } catch (IOException e) {
	        	// record Log exception
	        	Log.d("NQlogs", e.toString());
			}
    	}
	}
}
