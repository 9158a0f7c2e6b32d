/*
 * Shared base for the service connectors. It holds one listener slot per kind of service, and each
 * subclass reports through the slot that matches it. It declares connect, which takes the context,
 * the request string and an error to report instead of binding. setServicePackage aims an action
 * intent at a package before binding.
 */
package com.nq.enterprise.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public abstract class ServiceConnectorBase {
  protected NqAppConfigServiceListener appConfigListener = null;
  protected NqDeviceInfoServiceListener deviceInfoListener = null;
  protected NqSecurityServiceListener securityListener = null;
  protected NqSsoServiceListener ssoListener = null;

  public abstract void connect(Context context, String request, String initError);

  /** 指定提供该服务的包，Android 5.0起不能以隐式Intent绑定服务 */
  protected static void setServicePackage(Context context, Intent intent) {
    ResolveInfo service = context.getPackageManager().resolveService(intent, 0);
    if (service != null) {
      // If no installed service matches the action, the intent is left without a package.
      intent.setPackage(service.serviceInfo.packageName);
    }
  }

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
