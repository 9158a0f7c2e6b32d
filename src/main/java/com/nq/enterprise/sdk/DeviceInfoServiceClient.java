/*
 * Binds to the device information service by intent action, asks it for data about the requesting
 * package and hands one NqDeviceInfoService to the listener. connect either delivers an error at
 * once or binds; the reply then arrives later through DeviceInfoServiceConnection, which reads and
 * writes this object's aidlService, request and response fields and calls deliver.
 */
package com.nq.enterprise.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.nq.enterprise.sdk.aidl.IDeviceInfo;

/**
 * 连接设备信息服务。
 * 通过ServiceConnection打开服务
 */
public final class DeviceInfoServiceClient extends ServiceConnectorBase {
	
	/**服务名称 {@value}*/
	private final String SERVICE_NAME = "DeviceInfoService";
	/**INTENT_ACTION {@value} */
	private final String INTENT_ACTION = "com.nq.enterprise.sdk.aidl.deviceinfo";
	/**上下文*/
	private Context context;
	
	/**设备信息消息类*/
	private NqDeviceInfoService deviceInfo = null;
	/** 设备信息  */
	IDeviceInfo aidlService;
	/** 接口标志状态 */
	private boolean bound;
	
	/**
	 * request is the package name passed by AppBridge; response keeps the raw reply from the
	 * service.
	 */
	String request;
	String response;
	
	private ServiceConnection connection = new DeviceInfoServiceConnection(this);
	
	/**
	 * 打开服务。
	 * 
	 * @param context
	 * 		 上下文
	 */
	@Override
	public final void connect(Context context, String request, String initError) {		
		this.context = context;
		this.request = request;
		// 存在初始化错误时直接回调
		if (initError != null) {
			// No binding happens on an initialisation error, so bound is still false when deliver
			// runs.
			deliver(null,initError);
			return;
		}
		try {
			// 根据Action打开服务
			Intent intent = new Intent(INTENT_ACTION);
			// 指定提供该服务的包
			setServicePackage(this.context, intent);
			// 获取标识信息
			bound = this.context.bindService(intent, connection,Context.BIND_AUTO_CREATE);
			// 判断连接状态
			if (bound){
				// The result will come later from DeviceInfoServiceConnection.onServiceConnected.
				return;
			}
			// 服务绑定失败
			deliver(null, SdkConstants.ERROR_CODE_1004);
			SdkLogger.log(SERVICE_NAME, "Can't bind " + SERVICE_NAME + "!");
		} catch (Exception e) {
			SdkLogger.log(SERVICE_NAME, SERVICE_NAME + "****" + e.toString());
			// 服务绑定失败
			deliver(null, SdkConstants.ERROR_CODE_1004);
		}
	}
	
	/*
	 * 回调监听器
	 */
	final void deliver(String udInfo, String errorCode) {
		// 结果已返回，解绑服务
		if (bound) {
			// Clearing the flag first keeps a repeated deliver call from unbinding a connection
			// that is already gone.
			bound = false;
			context.unbindService(connection);
		}
		// 新建对象
		deviceInfo = new NqDeviceInfoService();
		// 存储失败信息
		deviceInfo.setErrorCode(errorCode);
		// 赋值
		deviceInfo.setUdInfo(udInfo);
		// 判断监听
		if (deviceInfoListener != null) {
			deviceInfoListener.onNQDeviceInfoServiceAvailable(deviceInfo);
		}
	}
}
