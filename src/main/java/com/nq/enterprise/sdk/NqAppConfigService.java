/*
 * Result handed to NqAppConfigServiceListener: the client fills either the configuration or the
 * error code, so a null error code means the configuration is present. Setters are protected, so
 * outside code only reads.
 */
package com.nq.enterprise.sdk;

/**
 * APP远程配置信息
 */
public class NqAppConfigService {
	/**APP远程配置信息*/
	private String mAppConfig;
	/**错误信息*/
	private String errorCode;
	
	/**
	 *获取APP远程配置信息 。
	 */
	public String getAppConfig() {
		return mAppConfig;
	}
	
	/**
	 * 设置APP远程配置信息。
	 */
	protected void setAppConfig(String appConfig) {
		this.mAppConfig = appConfig;
	}
	
	/**
	 * 获取错误信息。
	 */
	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * 设置错误信息
	 */
	protected void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
}
