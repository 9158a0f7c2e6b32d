/*
 * Remote contract that returns the security check reply for a request string.
 */
package com.nq.enterprise.sdk.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISecurityService extends IInterface {
  String checkSecurity(String reason) throws RemoteException;
}
