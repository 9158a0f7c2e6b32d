/*
 * Remote contract that returns a device information string for a key.
 */
package com.nq.enterprise.sdk.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceInfo extends IInterface {
  String getDeviceInfo(String key) throws RemoteException;
}
