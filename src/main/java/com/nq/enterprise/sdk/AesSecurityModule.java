/*
 * Encrypts and decrypts strings, byte arrays and files with a key named by getStorageName(),
 * passing the real work to the native-backed SecLayers. The string methods wrap the byte methods:
 * encryption turns text into bytes, encrypts them and Base64-encodes the result, while decryption
 * Base64-decodes, decrypts and reads the bytes as UTF-8. Every byte or file operation builds its
 * own SecLayers, calls initKey with the key name, runs one call and closes it, so no native handle
 * outlives a call. Failures are logged and reported as null or -1 instead of being thrown.
 */
package com.nq.enterprise.sdk;

/**
 * 提供Aes加密解密相关方法。
 */
final class AesSecurityModule extends StorageBase {
	/** 日志TAG */
	private static String TAG = "Aes";
	/**
	 * 空间内容加密。
	 * 
	 * @param secSpaceEntry
	 *            要被加密的空间内容。
	 * @return 返回加密空间内容后的String类型的内容。如果该加密空间内容为空，或加密时发生异常，则返回 null。
	 */
	@Override
	public final String encrypt(String secSpaceEntry) {
		// 内容为空时返回null
		if (secSpaceEntry == null)
			return null;
		try {
			// 进行加密处理
			byte[] encrypted = encrypt(secSpaceEntry.getBytes());
			// 判断是否加密
			if (encrypted == null) {
				// The byte-level encrypt signals failure with null, so Base64 is skipped and null
				// is returned.
				return null;
			}
			// 进行base64后返回
			return new String(Base64.encode(encrypted));
		} catch (Exception e) {
			// Any exception here, such as one from Base64.encode, is logged and the method falls
			// through to return null.
			SdkLogger.log(TAG, e.toString());
		}
		return null;
	}
	/**
	 * 空间内容解密。
	 * 
	 * @param secSpaceEntry
	 *            要解密内容。
	 * @return 返回解密空间内容后的String类型的内容。如果该加密空间内容为空，或解密失败，则返回 null。
	 */
	@Override
	public final String decrypt(String secSpaceEntry) {
		if (secSpaceEntry == null)
			return null;
		String decrypted = null;
		try {
			// 对加密字符串进行base64解码,进行解密处理
			byte[] decryptedBytes = decrypt(Base64.decode(secSpaceEntry.getBytes()));
			// 返回解密字符串
			if (decryptedBytes != null) {
				// If decryption failed, decryptedBytes is null and decrypted stays null, which is
				// what the caller gets.
				decrypted = new String(decryptedBytes, "UTF-8");
			}
		} catch (Exception e) {
			SdkLogger.log(TAG, e.toString());
		}
		return decrypted;
	}
	/**
	 * 空间内容加密。
	 * 
	 * @param unencrypted
	 *            要被加密的空间内容。
	 * @return 返回加密空间内容后的byte[]类型的内容。如果该加密空间内容为空，或加密时发生异常，则返回 null。
	 */
	@Override
	public final byte[] encrypt(byte[] unencrypted) {
		// 内容为空时返回null
		if (unencrypted == null)
			return null;
		try {
			// 获取密种
			String key = getStorageName();
			// A fresh SecLayers per call: initKey obtains the native handle that encrypt needs,
			// and close must follow to release it.
			SecLayers secLayers = new SecLayers();
			secLayers.initKey(key);
			// 对字节进行加密
			byte[] encrypted = secLayers.encrypt(unencrypted);
			// 调用close
			secLayers.close();
			// 返回
			return encrypted;
		} catch (Exception e) {
			SdkLogger.log(TAG, e.toString());
		}
		return null;
	}
	/**
	 * 空间内容解密。
	 * 
	 * @param encrypted
	 *            要解密内容。
	 * @return 返回解密空间内容后的byte[]类型的内容。如果该加密空间内容为空，或解密时发生异常，则返回
	 *         null。
	 */
	@Override
	public final byte[] decrypt(byte[] encrypted) {
		if (encrypted == null)
			return null;
		try {
			// 获取密种
			String key = getStorageName();
			SecLayers secLayers = new SecLayers();
			secLayers.initKey(key);
			// 对字节进行解密
			byte[] unencrypted = secLayers.decrypt(encrypted);
			// 调用close
			secLayers.close();
			return unencrypted;
		} catch (Exception e) {
			SdkLogger.log(TAG, e.toString());
		}
		return null;
	}
	/**
	 * 加密文件。
	 * 
	 * @param srcFile
	 *            要被加密的文件路径。
	 * @param desFile
	 *            加密后的文件路径。
	 * @return 失败时返回-1。
	 */
	@Override
	public final int encryptFile(String srcFile, String desFile) {
		if (srcFile == null)
			return -1;
		try {
			String key = getStorageName();
			SecLayers secLayers = new SecLayers();
			// 调用secLayers，初始化密钥
			secLayers.initKey(key);
			// 进行文件加密
			int iRet = secLayers.encryptFile(srcFile, desFile);
			// Close runs before returning, so the handle from initKey is released even when iRet
			// reports a failure.
			secLayers.close();
			// 返回加密结果
			return iRet;
		} catch (Exception e) {
			SdkLogger.log(TAG, e.toString());
		}
		return -1;
	}
	/**
	 * 解密文件。
	 * 
	 * @param srcFile
	 *            要被解密的文件路径。
	 * @param desFile
	 *            解密后的文件路径。
	 * @return 失败时返回-1。
	 */
	@Override
	public final int decryptFile(String srcFile, String desFile) {
		if (srcFile == null)
			return -1;
		try {
			String key = getStorageName();
			SecLayers secLayers = new SecLayers();
			// 调用secLayers，初始化密钥
			secLayers.initKey(key);
			// 文件进行解密
			int iRet = secLayers.decryptFile(srcFile, desFile);
			secLayers.close();
			// 返回解密结果
			return iRet;
		} catch (Exception e) {
			SdkLogger.log(TAG, e.toString());
		}
		return -1;
	}
}
