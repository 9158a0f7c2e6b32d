package com.nq.enterprise.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side base for IDeviceInfo: subclasses supply getDeviceInfo, and onTransact decodes the
 * requests sent by DeviceInfoProxy. asInterface returns the local object found through
 * queryLocalInterface, or else a proxy around the binder. The descriptor must match the proxy's
 * token for enforceInterface to accept the call.
 */
public abstract class DeviceInfoStub extends Binder implements IDeviceInfo {

  public static IDeviceInfo asInterface(IBinder obj) {
    if (obj == null) {
      return null;
    }

    IInterface iin = obj.queryLocalInterface("com.nq.enterprise.sdk.aidl.IDeviceInfo");

    if (iin != null && iin instanceof IDeviceInfo) {
      return (IDeviceInfo) iin;
    }

    return new DeviceInfoProxy(obj);
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch (code) {
      case IBinder.INTERFACE_TRANSACTION:
        reply.writeString("com.nq.enterprise.sdk.aidl.IDeviceInfo");
        return true;
      case IBinder.FIRST_CALL_TRANSACTION:
        data.enforceInterface("com.nq.enterprise.sdk.aidl.IDeviceInfo");
        String key = data.readString();
        String result = getDeviceInfo(key);
        // The reply order, a no-exception header and then the string, matches the order in which
        // the proxy reads them.
        reply.writeNoException();
        reply.writeString(result);
        return true;
    }
    return super.onTransact(code, data, reply, flags);
  }
}
