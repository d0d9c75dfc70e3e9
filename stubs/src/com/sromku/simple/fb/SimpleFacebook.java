// Sign-in stand-in for SimpleFacebook (see README: stubs/). No account or server is involved:
// signing in opens the active com.facebook.Session at once and calls the listener's d().
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Session;
import com.sromku.simple.fb.listeners.OnLoginListener;

public final class SimpleFacebook {

	private static SimpleFacebookConfiguration configuration;

	private SimpleFacebook() {
	}

	/** Keeps the app's configuration. */
	public static void a(SimpleFacebookConfiguration simpleFacebookConfiguration) {
		configuration = simpleFacebookConfiguration;
	}

	/** The instance for an activity. */
	public static SimpleFacebook a(Activity activity) {
		return new SimpleFacebook();
	}

	/** True while signed in. */
	public static boolean a() {
		return Session.getActiveSession() != null;
	}

	/** Signs in. */
	public void a(OnLoginListener onLoginListener) {
		Session.setActiveSession(new Session());
		onLoginListener.d();
	}

	/** The activity-result hook of the sign-in dialog, which the stand-in never opens. */
	public void a(int requestCode, int resultCode, Intent data) {
	}

}
