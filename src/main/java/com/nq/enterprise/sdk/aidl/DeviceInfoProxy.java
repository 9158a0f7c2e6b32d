/*
 * Calls IDeviceInfo in another process. getDeviceInfo writes the descriptor token and the key,
 * sends a synchronous FIRST_CALL_TRANSACTION, surfaces any exception the service reported, and
 * reads one string reply. Both parcels are recycled in finally, whether or not the call throws.
 */
package com.nq.enterprise.sdk.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class DeviceInfoProxy implements IDeviceInfo {

  private IBinder remote;

  DeviceInfoProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public final IBinder asBinder() {
    return remote;
  }

  @Override
  public final String getDeviceInfo(String key) throws RemoteException {
    Parcel parcelData = Parcel.obtain();
    Parcel parcelInfo = Parcel.obtain();

    String result = "";
    try {
      parcelData.writeInterfaceToken("com.nq.enterprise.sdk.aidl.IDeviceInfo");
      parcelData.writeString(key);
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
