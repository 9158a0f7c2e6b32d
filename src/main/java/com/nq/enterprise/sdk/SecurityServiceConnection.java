/*
 * Handles the binding callbacks for SecurityServiceConnector. Once the service connects, it makes
 * a single checkSecurity call with the connector's input and hands the outcome to deliverResult,
 * which also unbinds. On disconnection it only clears the connector's service reference.
 */
package com.nq.enterprise.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import com.nq.enterprise.sdk.aidl.SecurityServiceStub;

final class SecurityServiceConnection implements ServiceConnection {
  final SecurityServiceConnector owner;

  SecurityServiceConnection(SecurityServiceConnector connector) {
    this.owner = connector;
  }

  public final void onServiceDisconnected(ComponentName name) {
    owner.securityService = null;
  }

  public final void onServiceConnected(ComponentName name, IBinder service) {
    owner.securityService = SecurityServiceStub.asInterface(service);
    // With an empty or null input, no remote call is made and nothing is delivered from here.
    if (!TextUtils.isEmpty(owner.input)) {
      try {
        owner.response = owner.securityService.checkSecurity(owner.input);
                
                // Error codes come back as the reply string and are passed on as the error. The
                // literal reply "null" maps to ERROR_CODE_1006, and a failed remote call maps to
                // ERROR_CODE_1004.
                if(SdkPermissions.isErrorCode(owner.response)) {
                    owner.deliverResult(null, owner.response);
                    return;
                }

        if (owner.response.equals("null")) {
          owner.deliverResult(null, SdkConstants.ERROR_CODE_1006);
          return;
        }
        owner.deliverResult(owner.response, null);
      } catch (RemoteException e) {
        e.printStackTrace();
        owner.deliverResult(null, SdkConstants.ERROR_CODE_1004);
      }
    }
  }
}
