/*
 * Calls ISsoService in another process. getSsoConfig sends the interface token and the request
 * string in a blocking FIRST_CALL_TRANSACTION, rethrows any exception the service reported, and
 * returns the single string reply. The finally block recycles both parcels, even when the
 * transaction throws.
 */
package com.nq.enterprise.sdk.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class SsoServiceProxy implements ISsoService {

  private IBinder remote;

  SsoServiceProxy(IBinder obj) {
    remote = obj;
  }

  @Override
  public final IBinder asBinder() {
    return remote;
  }

  @Override
  public final String getSsoConfig(String reason) throws RemoteException {
    Parcel parcelData = Parcel.obtain();
    Parcel parcelInfo = Parcel.obtain();

    String result = "";
    try {
      parcelData.writeInterfaceToken("com.nq.enterprise.sdk.aidl.ISsoService");
      parcelData.writeString(reason);
      remote.transact(IBinder.FIRST_CALL_TRANSACTION, parcelData, parcelInfo, 0);
      parcelInfo.readException();
      result = parcelInfo.readString();
    } finally {
      parcelInfo.recycle();
      parcelData.recycle();
    }

    return result;
  }
}
