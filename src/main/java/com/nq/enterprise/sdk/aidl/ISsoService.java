/*
 * Remote contract that returns the SSO configuration reply for a request string.
 */
package com.nq.enterprise.sdk.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISsoService extends IInterface {
  String getSsoConfig(String reason) throws RemoteException;
}
