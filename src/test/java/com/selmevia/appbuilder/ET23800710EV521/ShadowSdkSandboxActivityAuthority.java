package com.selmevia.appbuilder.ET23800710EV521;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Mends the host, not the app: Robolectric lacks the system context that this check of
 * ActivityThread.performLaunchActivity needs, so every LocalActivityManager.startActivity (the
 * tab bars' ActivityGroups) failed there. No activity here is an SDK sandbox activity.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
