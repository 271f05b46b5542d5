/*
 * Launcher activity that points the DLShareEngine singleton at itself each time it is created. It
 * then passes each lifecycle callback, and each activity result, on to the DLFacebook that the
 * engine holds.
 */
package l.q.t.rv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import dark.lee.st.shareEngine.DLShareEngine;

/**
 * The launcher activity: it sets up DLShareEngine with itself and forwards its lifecycle to
 * DLFacebook, as DLFacebook asks.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before getFacebook, which returns null until init has run. Each call replaces
		// the engine's DLFacebook, banned notice and ad with new ones bound to this activity, so a
		// recreated activity gets fresh parts.
		DLShareEngine.getInstance().init(this);
		DLShareEngine.getInstance().getFacebook().onCreate(savedInstanceState);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DLShareEngine.getInstance().getFacebook().onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		DLShareEngine.getInstance().getFacebook().onResume();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		DLShareEngine.getInstance().getFacebook().onSaveInstanceState(outState);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		DLShareEngine.getInstance().getFacebook().onPause();
	}
	
	@Override
	protected void onDestroy() {
		// DLFacebook is told before super.onDestroy, while every other callback here forwards
		// after its super call.
		DLShareEngine.getInstance().getFacebook().onDestroy();
		super.onDestroy();
	}
}
