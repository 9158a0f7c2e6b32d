/*
 * Java wrapper around native encryption routines loaded from the cryptJni library. initKey gets an
 * integer handle from the native side for a key name; encrypt, decrypt and close pass that handle
 * back, and close resets it to 0. Callers must therefore call initKey first and close last, as
 * AesSecurityModule does for every operation. The file methods pass only paths to their native
 * routines and do not use the handle.
 */
package com.nq.enterprise.sdk;

/**
 * 提供AES加密解密相关方法。
 */
class SecLayers {
	
	/** 日志TAG */
	private static String TAG = "SecLayers";
	/** 加载本地库 */
	static {
		// Runs once when the class is first initialised, before any instance can call the native
		// methods below.
		System.loadLibrary("cryptJni");
	}
	/** 加密句柄 */
	private int aesHandle = 0;

	public SecLayers() {
	}
	/**
	 * 调用Native方法 初始化加密密种
	 */
	private native int initAesCBC(String keyName);
	/**
	 * 调用Native方法 加密byte
	 */
	private native byte[] encryptAesCBC(byte[] plaintext, int plaintextLength, int encHandle);
	/**
	 * 调用Native方法 解密byte
	 */
	private native byte[] decryptAesCBC(byte[] ciphertext, int ciphertextLength, int decHandle);
	/**
	 * 调用Native方法 加密文件
	 */
	private native int encryptoFile(String encFile, String desFile);
	/**
	 * 调用Native方法 解密文件
	 */
	private native int decryptoFile(String source, String desFile);
	/**
	 * 调用Native方法 释放加密内存
	 */
	private native void closeAesCBC(int encHandle);
	/**
	 * 初始化密钥。
	 * 
	 * @param keyName
	 *            密钥的名称。
	 * @return 返回0
	 */
	public final int initKey(String keyName) {
		aesHandle = initAesCBC(keyName);
		// The handle is kept in aesHandle, and the method returns 0 whatever the native call
		// produced.
		return 0;
	}
	/**
	 * 加密空间内容。
	 * 
	 * @param content
	 *            要加密的空间内容
	 * @return 返回加密空间内容后的byte[]类型，如果该加密空间内容为空，或加密时发生异常，则返回 null
	 */
	public final byte[] encrypt(byte[] content) {
		// 调用Native方法加密
		try {
			// The length is passed separately; a null content throws here, and the exception is
			// logged, giving null.
			return encryptAesCBC(content, content.length, aesHandle);
		} catch (Exception e) {
			SdkLogger.log(TAG, e.toString());
		}
		return null;
	}
	/**
	 * 解密空间内容。
	 * 
	 * @param content
	 *            要解密内容。
	 * @return 返回解密空间内容后的byte[]类型的内容。如果该加密空间内容为空，或解密时发生异常，则返回
	 *         null。
	 */
	public final byte[] decrypt(byte[] content) {
		try {
			return decryptAesCBC(content, content.length, aesHandle);
		} catch (Exception e) {
			SdkLogger.log(TAG, e.toString());
		}
		return null;
	}
	/**
	 * 关闭。释放加密空间资源。
	 */
	public final void close() {
		try {
			closeAesCBC(aesHandle);
			// After the reset, encrypt or decrypt on this instance passes 0 to the native side
			// until initKey runs again.
			aesHandle = 0;
		} catch (Exception e) {
			SdkLogger.log(TAG, e.toString());
		}
	}
	/**
	 * 加密文件内容。
	 * 
	 * @param srcFile
	 *            要被加密的文件路径。
	 * @param desFile
	 *            加密后生成的加密文件路径。
	 * @return 本地方法的返回值，发生异常时返回-1
	 */
	public final int encryptFile(String srcFile, String desFile) {
		try {
			return encryptoFile(srcFile, desFile);
		} catch (Exception e) {
			SdkLogger.log(TAG, e.toString());
		}
		return -1;
	}
	/**
	 * 解密文件内容。
	 * 
	 * @param encFile
	 *            要被解密的文件路径。
	 * @param desFile
	 *            解密后生成的解密文件路径。
	 * @return 本地方法的返回值，发生异常时返回-1
	 */
	public final int decryptFile(String encFile, String desFile) {
		try {
			return decryptoFile(encFile, desFile);
		} catch (Exception e) {
			SdkLogger.log(TAG, e.toString());
		}
		return -1;
	}
}
