/*
 * Public entry point for encryption: a factory creates an AesSecurityModule, stores the caller's
 * storage key in its suffix field and wraps it, and every public method forwards to that module
 * unchanged. String results are Base64 text, and failures come back from the module as null or -1
 * rather than as exceptions. Each instance keeps its own module, so instances built with different
 * keys share no state.
 */
package com.nq.enterprise.sdk;

/***
 * 加解密。
 * <br>
 * AES/CBC加密算法。
 */
public class SecurityServer {
	
	/** 提供Aes方法 */
	private StorageBase mSecureModuleImpl = null;
	/**
	 * 构造方法
	 */
	protected SecurityServer(StorageBase secureMod) {
		this.mSecureModuleImpl = secureMod;
	}
	/**
	 * 获取实例
	 * 
	 * @param storageKey
	 *            加密/解密的密种。
	 * @return SecurityServer的实例。
	 */
	protected static final SecurityServer getInstance(String storageKey) {
		// Same as the two-argument form with a null keyDomain.
		return getSecurityMode(storageKey, null);
	}
	/**
	 * 获取实例
	 * 
	 * @param storageKey
	 *            加密/解密的密种。
	 * @return SecurityServer的实例。
	 */
	protected static final SecurityServer getInstance(String storageKey, String keyDomain) {
		return getSecurityMode(storageKey, keyDomain);
	}
	/**
	 * 创建使用Aes模块的SecurityServer
	 */
	private synchronized static SecurityServer getSecurityMode(String storageKey, String keyDomain) {
		// 声明加密模块
		StorageBase secureMod = null;
		// Synchronized on the class, so concurrent getInstance calls build their modules one at a
		// time; every call returns a new instance with its own module.
		if (keyDomain == null) {
			secureMod = new AesSecurityModule();
		} else {
			secureMod = new AesSecurityModule();
		}
		// 设置密种
		secureMod.suffix = storageKey;
		// 实例化SecurityServer
		return new SecurityServer(secureMod);
	}
	/**
	 * 对String类型的数据加密。
	 * 
	 * @param aesString
	 *            要被加密的数据。
	 * @return 返回加密后的String数据，失败时返回null。
	 */
	public String encryptString(String aesString) {
		// AesSecurityModule encrypts the bytes and Base64-encodes them; null input returns null.
		return mSecureModuleImpl.encrypt(aesString);
	}
	/**
	 * 对String类型的数据解密。
	 * 
	 * @param deString
	 *            要被解密的数据。
	 * @return 返回解密后的String数据，失败时返回null。
	 */
	public String decryptString(String deString) {
		return mSecureModuleImpl.decrypt(deString);
	}
	/**
	 * 对byte[]类型的数据加密。
	 * 
	 * @param aesBytes
	 *            要被加密的数据。
	 * @return 返回加密后的byte[]数据。
	 */
	public byte[] encryptBytes(byte[] aesBytes) {
		return mSecureModuleImpl.encrypt(aesBytes);
	}
	/**
	 * 对byte[]类型的数据解密
	 * 
	 * @param deByte
	 *            要被解密的数据。
	 * @return 返回解密后的byte[]数据。
	 */
	public byte[] decryptBytes(byte[] deByte) {
		return mSecureModuleImpl.decrypt(deByte);
	}
	/**
	 * 对文件加密。
	 * 
	 * @param srcFile
	 *            要被加密的文件路径。
	 * @param desFile
	 *            加密后的文件路径。
	 * @return 失败时返回-1。
	 */
	public int encryptFile(String srcFile, String desFile) {
		return mSecureModuleImpl.encryptFile(srcFile, desFile);
	}
	/**
	 * 对文件解密。
	 * 
	 * @param srcFile
	 *            要被解密的文件路径。
	 * @param desFile
	 *            解密后的文件路径。
	 * @return 失败时返回-1。
	 */
	public int decryptFile(String srcFile, String desFile) {
		return mSecureModuleImpl.decryptFile(srcFile, desFile);
	}
}
