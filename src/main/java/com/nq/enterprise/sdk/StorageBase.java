/*
 * Base for storage helpers that encrypt and decrypt strings, byte arrays and files. getStorageName
 * appends the optional suffix to a fixed name, so a null suffix gives the bare name.
 */
package com.nq.enterprise.sdk;

abstract class StorageBase {
  protected String suffix;

  protected StorageBase() {
  }

  protected final String getStorageName() {
    return (suffix != null) ? "nq_enterprise_sdk" + suffix : "nq_enterprise_sdk";
  }

  public abstract String encrypt(String value);

  public abstract String decrypt(String value);

  public abstract byte[] encrypt(byte[] value);

  public abstract byte[] decrypt(byte[] value);

  public abstract int encryptFile(String srcFile, String desFile);

  public abstract int decryptFile(String srcFile, String desFile);
}
