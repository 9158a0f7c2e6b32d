/*
 * Stand-in for Android's own rule on service intents, named in robolectric.properties.
 * Android lets an app that targets below 21 bind a service by action alone and throws only from
 * 21 up; Robolectric throws for every such intent, whatever the target. This shadow keeps
 * Robolectric's check for targets from 21 up and lets older apps, as the SDK's, bind by action.
 */
package com.nq.enterprise.sdk.stubs;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowServiceIntentRule extends ShadowContextImpl {

	@RealObject
	private Context realContext;

	@Implementation
	@Override
	protected void validateServiceIntent(Intent service) {
		if (realContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
			super.validateServiceIntent(service);
		}
	}
}
