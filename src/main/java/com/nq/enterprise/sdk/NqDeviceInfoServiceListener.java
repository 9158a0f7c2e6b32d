package com.nq.enterprise.sdk;

/***
 * 设备信息监听器。
 *
 */
public abstract class NqDeviceInfoServiceListener {

	/**
	 * 在设备信息服务可用时回调该方法。
	 * 
	 * @param service
	 *            设备信息服务
	 */
	public abstract void onNQDeviceInfoServiceAvailable(NqDeviceInfoService service);
}
