/*
 * Android callback for the device information binding: after connecting it queries the service
 * with the client's request and turns the reply into exactly one deliver call. A known SDK error
 * code is delivered as the error, the literal text "null" becomes ERROR_CODE_1008, and any other
 * reply is delivered as device data.
 */
package com.nq.enterprise.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.nq.enterprise.sdk.aidl.DeviceInfoStub;

/*
 * 接口连接标志 系统接口 ServiceConnection
 */
final class DeviceInfoServiceConnection implements ServiceConnection {
	final DeviceInfoServiceClient owner;
	
	DeviceInfoServiceConnection(DeviceInfoServiceClient client) {
		owner = client;
	}
	
	/**
	 * 服务断开时调用
	 */
	public final void onServiceDisconnected(ComponentName name) {
		owner.aidlService = null;
	}
	/**
	 * 服务连接成功时调用
	 */
	public final void onServiceConnected(ComponentName name,
			IBinder service) {
		// 实例AIDL
		owner.aidlService = DeviceInfoStub.asInterface(service);
		// An empty request means nothing is queried and nothing is delivered.
		if (TextUtils.isEmpty(owner.request)) {
			return;
		}
		try {
			// response  请求设备信息数据
			owner.response = owner.aidlService.getDeviceInfo(owner.request);
			
			if (SdkPermissions.isErrorCode(owner.response)) {
				owner.deliver(null, owner.response);
			} else {
				if(owner.response.equals("null")){
					owner.deliver(null, SdkConstants.ERROR_CODE_1008);
				}else{
					owner.deliver(owner.response, null);
				}
				
			}			
		} catch (RemoteException e) {
			// A failed remote call is reported as ERROR_CODE_1004.
			e.printStackTrace();
			// 服务调用失败
			owner.deliver(null, SdkConstants.ERROR_CODE_1004);
		}
	}
}
