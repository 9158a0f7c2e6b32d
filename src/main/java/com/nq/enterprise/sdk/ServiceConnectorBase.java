package com.nq.enterprise.sdk;

import android.content.Context;

public abstract class ServiceConnectorBase {
  protected NqAppConfigServiceListener appConfigListener = null;
  protected NqDeviceInfoServiceListener deviceInfoListener = null;
  protected NqSecurityServiceListener securityListener = null;
  protected NqSsoServiceListener ssoListener = null;

  public abstract void connect(Context context, String request, String initError);

  public final void setAppConfigListener(NqAppConfigServiceListener listener) {
    appConfigListener = listener;
  }

  public final void setDeviceInfoListener(NqDeviceInfoServiceListener listener) {
    deviceInfoListener = listener;
  }

  public final void setSecurityListener(NqSecurityServiceListener listener) {
    securityListener = listener;
  }

  public final void setSsoListener(NqSsoServiceListener listener) {
    ssoListener = listener;
  }
}
