package com.nq.enterprise.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side base for ISecurityService: subclasses implement checkSecurity, and onTransact
 * unpacks the calls made by SecurityServiceProxy. asInterface uses a local object when
 * queryLocalInterface returns one and otherwise builds a proxy, so callers get the same interface
 * either way. The descriptor must match the proxy's token, or enforceInterface refuses the call.
 */
public abstract class SecurityServiceStub extends Binder implements ISecurityService {

  public static ISecurityService asInterface(IBinder obj) {
    if (obj == null) {
      return null;
    }

    IInterface iin = obj.queryLocalInterface("com.nq.enterprise.sdk.aidl.ISecurityService");

    if (iin != null && iin instanceof ISecurityService) {
      return (ISecurityService) iin;
    }

    return new SecurityServiceProxy(obj);
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch (code) {
      case IBinder.INTERFACE_TRANSACTION:
        reply.writeString("com.nq.enterprise.sdk.aidl.ISecurityService");
        return true;
      case IBinder.FIRST_CALL_TRANSACTION:
        data.enforceInterface("com.nq.enterprise.sdk.aidl.ISecurityService");
        String reason = data.readString();
        String result = checkSecurity(reason);
        // The header has to come before the string, because the proxy calls readException before
        // it reads the result.
        reply.writeNoException();
        reply.writeString(result);
        return true;
    }
    return super.onTransact(code, data, reply, flags);
  }
}
