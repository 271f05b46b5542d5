/*
 * Launches MainActivity for real through its lifecycle. It checks that the engine is set up, that
 * saved state reaches DLFacebook, and that a second launch replaces it.
 */
package l.q.t.rv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import dark.lee.st.shareEngine.DLFacebook;
import dark.lee.st.shareEngine.DLShareEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: Android launches MainActivity, which sets up the engine and forwards its lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startSetsUpTheEngineAndForwardsTheLifecycle() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		DLFacebook facebook = DLShareEngine.getInstance().getFacebook();
		assertNotNull(facebook);
		// The link ends with the package name, here l.q.t.rv.
		assertTrue(DLShareEngine.getInstance().getLinkPlayStore().endsWith("?id=l.q.t.rv"));

		Bundle state = new Bundle();
		controller.pause().saveInstanceState(state).stop().destroy();
		// The stub lifecycle helper writes nothing to the bundle, so this key shows that
		// DLFacebook itself received onSaveInstanceState.
		assertTrue(state.containsKey("pendingPublishReauthorization"));

		Robolectric.buildActivity(MainActivity.class).setup(state).pause().stop().destroy();
		// Recreating from the saved state runs init again, which builds a new DLFacebook.
		assertNotSame(facebook, DLShareEngine.getInstance().getFacebook());
	}
}
