/*
 * Holds the single sign-on URL string; the setter is protected, so code outside the package only
 * reads it.
 */
package com.nq.enterprise.sdk;

/***
 * Sso登录配置Model类
 *
 */
public class SsoConfig {
	
	/**单点登陆域名*/
	private String ssoUrl;
	
	/**
	 *获取单点登陆域名地址 。
	 */
	public String getSsoUrl() {
		return ssoUrl;
	}
	
	/**
	 * 设置单点登陆域名地址。
	 */
	protected void setSsoUrl(String ssoUrl) {
		this.ssoUrl = ssoUrl;
	}
}
