/*
 * Entry point apps use to reach the SDK's remote services: it records the context and package
 * name, checks setup in initService, and each register call then starts a new service connector
 * with the given listener. initService must run before any register call, because it sets
 * initError, which every connector receives; a connector given a non-null initError reports it to
 * its listener at once instead of binding. initService also starts a background thread that
 * deletes expired log files. Each register call creates a new connector, so registering twice
 * binds twice.
 */
package com.nq.enterprise.sdk;

import android.content.Context;

/**
 * NQSDK的Android版本桥接类。 <br>
 * <br>
 * <b>使用示例：</b><br>
 * <blockquote>
 * 
 * <pre>
 * AppBridge bridge = new AppBridge(yourContext);
 * bridge.initService();
 * bridge.registerNqSsoServiceListener(yourSsoServiceListener);
 * </pre>
 * 
 * </blockquote>
 */
public class AppBridge {
	/**
	 * 上下文
	 */
	private Context mContext;
	/**
     * SSO登录信息监听器
     */
	private NqSsoServiceListener _ssoServiceListener = null;
	/**
	 * 加解密服务监听器
	 */
	private NqSecurityServiceListener _securityServiceListener = null;
	/**
	 * 设备信息监听器
	 */
	private NqDeviceInfoServiceListener _devInfoServiceListener = null;
	/**
	 * APP远程配置信息监听器
	 */
	private NqAppConfigServiceListener _appConfigServiceListener = null;
	/**
	 * 日志TAG
	 */
	private String TAG = "AppBridge";
	
	/**
	 * 包名
	 */
	private String pkg;
	
	/**
	 * 创建AppBridge实例。
	 * 
	 * @param context
	 *            上下文
	 */
	public AppBridge(Context context) {
		super();
		// 初始化mContext
		mContext = context;
		// With a null context, pkg stays null and the tag keeps its plain form; checkInitError
		// later turns this into ERROR_CODE_1005.
		if (mContext != null) {
			// 获取包名
			pkg = mContext.getPackageName();
			
			// Appending the package name puts the host app into every log line written under this
			// tag.
			TAG += "###PackageName###" + pkg + "###";
		}
	}
	
	/**
	 * 初始化错误代码。<br>
	 */
	private String initError = null;
	
	/**
	 * 是否申请了NQ权限
	 */
	private boolean applyPermission;
	
	/**
	 * 检查过期日志并验证SDK权限
	 */
	public void initService() {
		// 检查过期日志
		checkExpireLogs();
		// 是否申请了NQ权限
		applyPermission = SdkPermissions.hasSdkPermission(mContext, pkg);
		// 初始化SDK错误码
		checkInitError();
	}
	
	/**
	 * 检查过期日志，日志操作在子线程中完成。
	 */
	private void checkExpireLogs() {
		// Cleanup runs on its own thread; if the thread cannot start, the failure is only logged
		// and initialisation goes on.
		try {
			new LogCleanupScheduler().start();
		} catch (Exception e) {
			SdkLogger.log(TAG, "checkExpireLogs error,exception:" + e.toString());
		}
	}
	
	/**
	 * 验证SDK错误信息
	 */
	private void checkInitError() {
		// 如果上下文为空，初始化失败
		if (mContext == null) {
			// hasSdkPermission also returns false for a null context, so checking the context
			// first makes ERROR_CODE_1005 win over ERROR_CODE_1011.
			initError = SdkConstants.ERROR_CODE_1005;
		}
		// 如果未申请NQSDK权限，初始化失败
		else if (!applyPermission) {
			// When both checks pass, initError stays null and the connectors go on to bind their
			// services.
			initError = SdkConstants.ERROR_CODE_1011;
		}
	}
	/**
	 * 设置APP远程配置信息监听器。<br>
	 * <br>
	 * 
	 * @param listener
	 *            实现 {@link NqAppConfigServiceListener}的监听器
	 */
	public void registerNqAppConfigServiceListener(NqAppConfigServiceListener listener) {
		// The new AppConfigServiceClient binds with pkg as its request and calls the listener once
		// with the configuration or an error code.
		_appConfigServiceListener = listener;
		// 打开APP远程配置信息连接服务
		ServiceConnectorBase connection = new AppConfigServiceClient();
		// 设置监听器
		connection.setAppConfigListener(_appConfigServiceListener);
		// 连接服务
		connection.connect(mContext, pkg, initError);
	}
	
	/**
	 * 设置设备信息监听器。<br>
	 * <br>
	 * 
	 * @param listener
	 *            实现 {@link NqDeviceInfoServiceListener}的监听器
	 */
	public void registerNqDeviceInfoServiceListener(NqDeviceInfoServiceListener listener) {
		// The DeviceInfoServiceClient follows the same flow, calling the listener once with device
		// info or an error code.
		_devInfoServiceListener = listener;
		// 打开设备信息连接服务
		ServiceConnectorBase connection = new DeviceInfoServiceClient();
		// 设置监听器
		connection.setDeviceInfoListener(_devInfoServiceListener);
		// 连接服务
		connection.connect(mContext, pkg, initError);
	}
	
	/**
	 * 设置加解密监听器。<br>
	 * <br>
	 * 
	 * @param listener
	 *            实现 {@link NqSecurityServiceListener}的监听器
	 */
	public void registerNqSecurityServiceListener(NqSecurityServiceListener listener) {
		// Same connect call as the other register methods, made on a SecurityServiceConnector.
		_securityServiceListener = listener;
		// 打开加解密连接服务
		ServiceConnectorBase connection = new SecurityServiceConnector();
		// 设置监听器
		connection.setSecurityListener(_securityServiceListener);
		// 连接服务
		connection.connect(mContext, pkg, initError);
	}
	
	/**
	 * 设置Sso登录监听器。<br>
	 * <br>
	 * 
	 * @param listener
	 *            实现 {@link NqSsoServiceListener}的监听器
	 */
	public void registerNqSsoServiceListener(NqSsoServiceListener listener) {
		// Same connect call as the other register methods, made on an SsoServiceConnector.
		_ssoServiceListener = listener;
		// 打开SSO配置连接服务
		ServiceConnectorBase connection = new SsoServiceConnector();
		// 设置监听器
		connection.setSsoListener(_ssoServiceListener);
		// 连接服务
		connection.connect(mContext, pkg, initError);
	}
}
