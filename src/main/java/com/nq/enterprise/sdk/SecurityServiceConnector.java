/*
 * Binds to the enterprise security service for one request and reports the outcome to the security
 * listener as an NqSecurityService. connect only starts the bind. The reply arrives later in
 * SecurityServiceConnection.onServiceConnected, which stores securityService and response here and
 * calls deliverResult. Set the listener through setSecurityListener before calling connect,
 * because deliverResult reads it when the result arrives.
 */
package com.nq.enterprise.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import com.nq.enterprise.sdk.aidl.ISecurityService;

public final class SecurityServiceConnector extends ServiceConnectorBase {
  private final String logTag = "SecurityService";
  private final String serviceAction = "com.nq.enterprise.sdk.aidl.securityservice";

  private Context context;
  private ServiceConnection serviceConnection;
  private boolean bound;

  private NqSecurityService nqSecurityService = null;

  /**
   * These fields are package-private so the connection object can store the service proxy, the
   * request and the reply on this connector.
   */
  ISecurityService securityService;
  String input;
  String response;

  public SecurityServiceConnector() {
    serviceConnection = new SecurityServiceConnection(this);
  }

  @Override
  public final void connect(Context context, String input, String errorCode) {
    this.context = context;
    this.input = input;

    // A non-null errorCode skips binding and reports that error straight to the listener.
    if (errorCode != null) {
      deliverResult(null, errorCode);
      return;
    }

    try {
      Intent intent = new Intent(serviceAction);
      setServicePackage(this.context, intent);
      bound = this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
      if (!bound) {
        deliverResult(null, SdkConstants.ERROR_CODE_1004);
        SdkLogger.log(logTag, "Can't bind SecurityService!");
      }
    } catch (Exception e) {
      SdkLogger.log(logTag, logTag + "****" + e.toString());
      deliverResult(null, SdkConstants.ERROR_CODE_1004);
    }
  }

  final void deliverResult(String result, String errorCode) {
    // Clearing bound before unbinding means a second call skips the unbind. When binding failed,
    // bound is false and nothing is unbound.
    if (bound) {
      bound = false;
      context.unbindService(serviceConnection);
    }
    nqSecurityService = new NqSecurityService();
    nqSecurityService.setErrorCode(errorCode);

    // A null result yields a service object with no SecurityServer, carrying only the error code.
    if (result == null) {
      nqSecurityService.setSecurityServer(null);
    } else {
      nqSecurityService.setSecurityServer(SecurityServer.getInstance(result));
    }

    if (securityListener != null) {
      securityListener.onNQSecurityServiceAvailable(nqSecurityService);
    }
  }
}
