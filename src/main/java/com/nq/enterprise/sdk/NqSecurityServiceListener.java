package com.nq.enterprise.sdk;

/***
 * 加解密服务监听器。
 *
 */
public abstract class NqSecurityServiceListener {
	/**
	 * 在加解密服务可用时回调该方法。
	 * 
	 * @param service
	 *            加解密服务
	 */
	public abstract void onNQSecurityServiceAvailable(NqSecurityService service);
}
