package com.nq.enterprise.sdk;

import android.os.Environment;

/**
 * SDK常量类
 */
final class SdkConstants {
	
	/** 外部存储路径 {@value} */
	public static final String EXTERNAL_STORAGE_DIR = Environment.getExternalStorageDirectory().toString();		
	/** SDK相关路径 {@value} */
	public static final String SDK_DIR = EXTERNAL_STORAGE_DIR + "/NQSDK/";
	/** 备份目录 {@value} */
	public static final String BACKUP_DIR = SDK_DIR + "backup/";
	/** 恢复目录 {@value} */
	public static final String RESTORE_DIR = SDK_DIR + "restore/";	
	/** SDK本地备份目录 {@value} */
	public static final String LOCAL_BACKUP_DIR = SDK_DIR + "local_backup/";	
	/** DEBUG日志路径 {@value} */
	public static final String DEBUG_DIR = SDK_DIR + "debug/";
	/** ERROR日志路径 {@value} */
	public static final String ERROR_DIR = SDK_DIR + "error/";
	/** CRASH日志路径 {@value} */
	public static final String CRASH_DIR = SDK_DIR + "crash/";
	/** 错误编码 {@value} */
	public static String ERROR_CODE_1000 = "1000";
	/** 错误编码 {@value} */
	public static String ERROR_CODE_1001 = "1001";
	/** 错误编码 {@value} */
	public static String ERROR_CODE_1002 = "1002";
	/** 错误编码 {@value} */
	public static String ERROR_CODE_1003 = "1003";
	/** 错误编码 服务绑定失败 {@value} */
	public static String ERROR_CODE_1004 = "1004";
	/** 错误编码 上下文为空 {@value} */
	public static String ERROR_CODE_1005 = "1005";
	/** 错误编码 {@value} */
	public static String ERROR_CODE_1006 = "1006";
	/** 错误编码 {@value} */
	public static String ERROR_CODE_1007 = "1007";
	/** 错误编码 数据空 {@value} */
	public static String ERROR_CODE_1008 = "1008";
	/** 错误编码 {@value} */
	public static String ERROR_CODE_1009 = "1009";
	/** 错误编码 {@value} */
	public static String ERROR_CODE_1010 = "1010";
	/** 错误编码 未申请SDK权限 {@value} */
	public static String ERROR_CODE_1011 = "1011";
	/** 错误编码 {@value} */
	public static String ERROR_CODE_1012 = "1012";
	/** 错误编码 {@value} */
	public static String ERROR_CODE_1013 = "1013";
	/** 错误编码 {@value} */
	public static String ERROR_CODE_1014 = "1014";
}
