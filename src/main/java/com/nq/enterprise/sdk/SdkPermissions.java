/*
 * Two static checks used during setup and when reading service replies: hasSdkPermission tells
 * whether a package's manifest requests the SDK permission, and isErrorCode tells whether a reply
 * is one of the SDK error codes rather than data.
 */
package com.nq.enterprise.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

/**
 * 判断是否有相关权限 以及判断相关权限错误编码
 */
public final class SdkPermissions {
	
	private static final String[] SD_CARD_PATHS = { "/mnt/sdcard/external_sd",
														"/mnt/emmc", "/mnt/extSdCard",
														 "/mnt/sdcard/extstorages/sdcard",
														  "/mnt/sdcard/Removable/MicroSD",
														 "/mnt/sdcard-ext", "/mnt/sdcard1",
														"/mnt/sdcard/sdcard1", "/mnt/sdcard/_ExternalSD",
														"/storage/sdcard1", "/storage/extSdCard",
														"/mnt/sdcard/ext_sd", "/mnt/ext_sdcard",
														"/mnt/external_sd", "/mnt/external1",
														"/mnt/sdcard2", "/Removable/MicroSD","/mnt/extsd"};
	/**
	 * 判断 NQ SDK 权限是否添加
	 * 
	 * @param context
	 * 			Context上下文
	 * @param pkg
	 * 		 应用程序包名称
	 * @return 权限添加标志 true is added
	 */
	public static boolean hasSdkPermission(Context context, String pkg) {
		boolean permissionAdded = false;
		try {
			// 判断上下文为空
			if (context == null)
				return false;
			// 获取包信息
			PackageManager packageManager = context.getPackageManager();
			// GET_PERMISSIONS fills requestedPermissions; an unknown package throws
			// NameNotFoundException, which is printed and leaves the result false.
			PackageInfo packageInfo = packageManager.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS);
			if (packageInfo == null) {
				return false;
			}
			// 读申请的权限
			String[] permsInfo = packageInfo.requestedPermissions;
			if (permsInfo != null) {
				// Any matching entry sets the flag to true; later entries cannot clear it.
				for (String permission : permsInfo) {
					// 判断是否申请了NQ SDK权限
					if ("com.nq.enterprise.sdk.permission".equals(permission)) {
						permissionAdded = true;
					}
				}
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return permissionAdded;
	}
	/* 判断是否为SDK错误编码 */
	public static boolean isErrorCode(String errorCode) {
		// errorCode must not be null, since equals is called on it. Codes 1003, 1004 and 1006
		// through 1014 count as errors while 1000, 1001, 1002 and 1005 do not, so a reply of
		// "1005" returns false and is treated as data.
		if (errorCode.equals(SdkConstants.ERROR_CODE_1003)) {
			return true;
		}
		// 服务绑定失败
		if (errorCode.equals(SdkConstants.ERROR_CODE_1004)) {
			return true;
		}
		
		if (errorCode.equals(SdkConstants.ERROR_CODE_1006)) {
			return true;
		}
		if (errorCode.equals(SdkConstants.ERROR_CODE_1007)) {
			return true;
		}
		// 数据空
		if (errorCode.equals(SdkConstants.ERROR_CODE_1008)) {
			return true;
		}
		if (errorCode.equals(SdkConstants.ERROR_CODE_1009)) {
			return true;
		}
		if (errorCode.equals(SdkConstants.ERROR_CODE_1010)) {
			return true;
		}
		// 未申请SDK权限
		if (errorCode.equals(SdkConstants.ERROR_CODE_1011)) {
			return true;
		}
		if (errorCode.equals(SdkConstants.ERROR_CODE_1012)) {
			return true;
		}
		if (errorCode.equals(SdkConstants.ERROR_CODE_1013)) {
			return true;
		}
		if (errorCode.equals(SdkConstants.ERROR_CODE_1014)) {
			return true;
		}
		return false;
	}
}
