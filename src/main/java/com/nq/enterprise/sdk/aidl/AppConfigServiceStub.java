/*
 * Service-side base for IAppConfigService: subclasses implement getConfig, and onTransact unpacks
 * the calls sent by AppConfigServiceProxy. asInterface uses a local object when
 * queryLocalInterface finds one and otherwise wraps the binder in a proxy. The descriptor here
 * must match the token the proxy writes, or enforceInterface rejects the call.
 */
package com.nq.enterprise.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AppConfigServiceStub extends Binder implements IAppConfigService {

  public static IAppConfigService asInterface(IBinder obj) {
    if (obj == null) {
      return null;
    }

    IInterface iin = obj.queryLocalInterface("com.nq.enterprise.sdk.aidl.IAppConfigService");
    if (iin != null && iin instanceof IAppConfigService) {
      return (IAppConfigService) iin;
    }

    return new AppConfigServiceProxy(obj);
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch (code) {
      case IBinder.INTERFACE_TRANSACTION:
        reply.writeString("com.nq.enterprise.sdk.aidl.IAppConfigService");
        return true;
      case IBinder.FIRST_CALL_TRANSACTION:
        data.enforceInterface("com.nq.enterprise.sdk.aidl.IAppConfigService");
        String key = data.readString();
        String result = getConfig(key);
        // The no-exception header must come before the result, because the proxy calls
        // readException before readString.
        reply.writeNoException();
        reply.writeString(result);
        return true;
    }
    return super.onTransact(code, data, reply, flags);
  }
}
