/*
 * Result handed to NqSsoServiceListener, carrying an SsoConfig and an error code. Setters are
 * protected, so code outside the package and its subclasses can only read these values.
 */
package com.nq.enterprise.sdk;

/***
 * Sso登录信息
 * 
 */
public class NqSsoService {

	/* 单点登陆配置信息 */
	private SsoConfig mSsoConfig = null;
	/* 错误信息 */
	private String errorCode;
	
	/**
	 * 获取单点登陆配置信息。
	 */
	public SsoConfig getSsoConfig() {
		return mSsoConfig;
	}
	
	/**
	 * 设置单点登陆配置信息
	 */
	protected void setSsoConfig(SsoConfig ssoConfig) {
		this.mSsoConfig = ssoConfig;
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
