/*
 * Result handed to NqDeviceInfoServiceListener: the client fills either the device info or the
 * error code, so a null error code means data is present. Setters are protected.
 */
package com.nq.enterprise.sdk;

/***
 * 设备信息
 *
 */
public class NqDeviceInfoService {
	/**设备信息*/
	private String mDeviceInfo;
	/**错误信息*/
	private String errorCode;
	
	/**
	 *获取设备信息。 
	 */
	public String getUdInfo() {
		return mDeviceInfo;
	}
	
	/**
	 * 设置设备信息。
	 */
	protected void setUdInfo(String deviceInfo) {
		this.mDeviceInfo = deviceInfo;
	}
	
	/**
	 * 获取错误信息。
	 */
	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * 设置错误信息。
	 */
	protected void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
}
