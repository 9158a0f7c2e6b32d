/*
 * Remote contract that returns a configuration string for a key.
 */
package com.nq.enterprise.sdk.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAppConfigService extends IInterface {
  String getConfig(String key) throws RemoteException;
}
