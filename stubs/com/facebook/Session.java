// Stand-in for the Facebook SDK 3.x Session (sign-in is not rebuilt here): opening signs in at
// once, and sign-in grants no permission; only a caller's own add to getPermissions() does.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Session {
	private static Session activeSession;

	private SessionState state = SessionState.CREATED;
	private final List<String> permissions = new ArrayList<>();

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	static void ensureActiveSession() {
		if (activeSession == null) {
			activeSession = new Session();
		}
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		activeSession = new Session();
		activeSession.state = SessionState.OPENED;
		callback.call(activeSession, activeSession.state, null);
		return activeSession;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public void close() {
		state = SessionState.CLOSED;
	}

	public List<String> getPermissions() {
		return permissions;
	}

	/** There is no login screen whose answer could come back here. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}
}
