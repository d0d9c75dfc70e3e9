// Sign-in stand-in for the Facebook SDK's Session (see README: stubs/). A session exists only
// once SimpleFacebook has signed in; no account or server is involved.
package com.facebook;

public final class Session {

	private static Session activeSession;

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

}
