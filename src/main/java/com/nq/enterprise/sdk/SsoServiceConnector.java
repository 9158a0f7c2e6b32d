/*
 * Binds to the enterprise SSO service for one request and reports the outcome to the SSO listener
 * as an NqSsoService holding an SsoConfig. connect starts an asynchronous bind.
 * SsoServiceConnection.onServiceConnected fills in ssoService and response, then calls
 * deliverResult, which unbinds and notifies. Set the listener with setSsoListener before calling
 * connect.
 */
package com.nq.enterprise.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import com.nq.enterprise.sdk.aidl.ISsoService;

public final class SsoServiceConnector extends ServiceConnectorBase {
  private final String logTag = "SsoService";
  private final String serviceAction = "com.nq.enterprise.sdk.aidl.ssoservice";

  private Context context;
  private ServiceConnection serviceConnection;
  private boolean bound;

  private NqSsoService nqSsoService = null;

  ISsoService ssoService;
  String input;
  String response;

  public SsoServiceConnector() {
    serviceConnection = new SsoServiceConnection(this);
  }

  @Override
  public final void connect(Context context, String input, String errorCode) {
    this.context = context;
    this.input = input;

    // A non-null errorCode is reported at once, without binding.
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
        SdkLogger.log(logTag, "Can't bind SsoService!");
      }
    } catch (Exception e) {
      SdkLogger.log(logTag, logTag + "****" + e.toString());
      deliverResult(null, SdkConstants.ERROR_CODE_1004);
    }
  }

  final void deliverResult(String result, String errorCode) {
    // Clearing bound first means each bind is unbound at most once.
    if (bound) {
      bound = false;
      context.unbindService(serviceConnection);
    }
    nqSsoService = new NqSsoService();
    nqSsoService.setErrorCode(errorCode);

    // The SSO URL is read from the response field, which the connection sets to the same string it
    // passes as result. A null result leaves the config null.
    SsoConfig config = new SsoConfig();
    if (result == null) {
      config = null;
    } else {
      config.setSsoUrl(response);
    }

    nqSsoService.setSsoConfig(config);

    if (ssoListener != null) {
      ssoListener.onNQSsoServiceAvailable(nqSsoService);
    }
  }
}
