package com.nq.enterprise.sdk;

/***
 * Sso登录监听器
 *
 */
public abstract class NqSsoServiceListener {

	/**
	 * 在SSO配置服务可用时回调该方法。
	 * 
	 * @param service
	 *            SSO配置服务
	 */
	public abstract void onNQSsoServiceAvailable(NqSsoService service);
}
