package com.nq.enterprise.sdk;

/**
 * APP远程配置信息监听器。
 */
public abstract class NqAppConfigServiceListener {

	/**
	 * 在APP远程配置信息服务可用时回调该方法。
	 * 
	 * @param service
	 *            APP远程配置信息服务
	 */
	public abstract void onNQAppConfigServiceAvailable(NqAppConfigService service);
}
