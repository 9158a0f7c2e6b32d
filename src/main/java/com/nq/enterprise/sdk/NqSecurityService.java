/*
 * Result handed to NqSecurityServiceListener, carrying a SecurityServer for encryption work and an
 * error code. Setters are protected, so code outside the package and its subclasses can only read
 * them.
 */
package com.nq.enterprise.sdk;

/***
 * 加解密服务信息
 *
 */
public class NqSecurityService {

	/**加解密对象*/
	private SecurityServer mSecurityServer = null;
	/**错误信息*/
	private String errorCode;
	
	/**
	 *获取加解密对象。 
	 */
	public SecurityServer getSecurityServer() {
		return mSecurityServer;
	}
	
	/**
	 * 设置加解密对象。
	 */
	protected void setSecurityServer(SecurityServer securityServer) {
		this.mSecurityServer = securityServer;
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
