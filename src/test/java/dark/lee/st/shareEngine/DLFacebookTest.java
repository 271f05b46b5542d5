/*
 * Robolectric tests that drive DLFacebook's share paths through the stubbed Facebook SDK and read
 * each outcome from the latest toast. setUp first closes any session left by an earlier test,
 * since the stub keeps the active session in a static field, then launches MainActivity so the
 * engine holds a DLFacebook bound to it. Shares through the app need the Facebook package
 * installed in the shadow package manager, and its answer is fed back with receiveResult. Shares
 * without the app go through the stub feed dialog, whose buttons are clicked directly.
 */
package dark.lee.st.shareEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import com.facebook.Session;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import l.q.t.rv.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing to Facebook as the game reaches it; results come back through MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DLFacebookTest {
	private MainActivity activity;
	private DLFacebook facebook;
	private final ArrayList<Bitmap> photos = new ArrayList<>();

	@Before
	public void setUp() {
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().close();
		}
		activity = Robolectric.setupActivity(MainActivity.class);
		facebook = DLShareEngine.getInstance().getFacebook();
		// One 8x8 bitmap. JUnit builds a new test instance per test, so the list never carries
		// photos over from another test.
		photos.add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
	}

	private void installFacebookApp() {
		PackageInfo app = new PackageInfo();
		app.packageName = "com.facebook.katana";
		shadowOf(activity.getPackageManager()).installPackage(app);
	}

	/** The Facebook app answers; Android hands the answer to MainActivity.onActivityResult. */
	private Intent answerFromFacebookApp(int resultCode) {
		// If DLFacebook started nothing, this throws a NullPointerException, so each use also
		// checks that a share was presented.
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.facebook.katana", started.getPackage());
		// The stub UiLifecycleHelper turns RESULT_OK into onComplete and any other code into
		// onError, but only for the request code it is tracking.
		shadowOf(activity).receiveResult(started, resultCode, new Intent());
		return started;
	}

	private static String latestToast() {
		// Anything posted to the main looper, such as the stub Request's answer, runs before the
		// toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	private static void clickInFeedDialog(int buttonId) {
		// button1 is the stub feed dialog's Share button and button2 its Cancel button.
		ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
	}

	@Test
	public void linkThroughTheAppReportsItsAnswer() {
		installFacebookApp();
		facebook.onShareLinkUsingAppFace("picture.png");
		Intent started = answerFromFacebookApp(Activity.RESULT_OK);
		assertEquals(DLShareEngine.getInstance().getLinkPlayStore(), started.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("picture.png", started.getStringExtra("picture"));
		assertEquals("Post Success !", latestToast());

		facebook.onShareLinkUsingAppFace("picture.png");
		answerFromFacebookApp(Activity.RESULT_CANCELED);
		// RESULT_CANCELED reaches the helper's onError path, which DLFacebook reports with an
		// "Error: " prefix.
		assertTrue(latestToast().startsWith("Error: "));
	}

	@Test
	public void linkWithoutTheAppLogsInAndReportsTheFeedDialog() {
		facebook.onShareLinkUsingAppFace("picture.png");
		// Without the app, sharing a link opens a session first; the stub opens it at once with no
		// login screen.
		assertTrue(Session.getActiveSession().isOpened());
		clickInFeedDialog(android.R.id.button1);
		assertEquals("Post Success !", latestToast());
		assertFalse(Session.getActiveSession().isOpened());

		facebook.onShareLinkWithoutAppFace("picture.png");
		clickInFeedDialog(android.R.id.button2);
		// Cancel answers an empty bundle with no post_id and no error, which DLFacebook reports as
		// cancelled.
		assertEquals("Publish cancelled", latestToast());

		facebook.onShareLinkWithoutAppFace("picture.png");
		ShadowDialog.getLatestDialog().cancel();
		// Dialog.cancel delivers its cancel listener through the main looper. Resetting here
		// clears the earlier Cancel toast, so the toast read next must come from the
		// FacebookOperationCanceledException path.
		ShadowToast.reset();
		assertEquals("Publish cancelled", latestToast());

		facebook.onShareLinkWithoutAppFace("picture.png");
		// With the session closed while the dialog is open, Share makes the stub answer an error
		// instead of a post_id.
		Session.getActiveSession().close();
		clickInFeedDialog(android.R.id.button1);
		assertEquals("Publish Fail !", latestToast());
	}

	@Test
	public void photosThroughTheAppNeedTheApp() {
		facebook.onShareImageUsingAppFace(photos);
		// With no Facebook app installed, nothing is started for a result.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		installFacebookApp();
		facebook.onShareImageUsingAppFace(photos);
		Intent started = answerFromFacebookApp(Activity.RESULT_OK);
		assertEquals(photos, started.getParcelableArrayListExtra("photos"));
		assertEquals("Post Success !", latestToast());
	}

	@Test
	public void photosWithoutTheAppAreUploadedOnlyWithPublishPermission() {
		facebook.onShareImageWithoutAppFace(photos);
		assertTrue(Session.getActiveSession().isOpened());
		// Sign-in alone grants no publish_actions in the stub, and no upload answer means no
		// toast.
		assertNull(latestToast());

		// This adds to the session's own permission list. The stub Request then succeeds, because
		// it has a non-null photo and an open session.
		Session.getActiveSession().getPermissions().add("publish_actions");
		facebook.onShareImageWithoutAppFace(photos);
		assertEquals("Post Success !", latestToast());
	}

	@Test
	public void screenshotIsReadFromTheAppsOwnFilesFolder() throws IOException {
		facebook.postPhoto();
		// Without publish_actions, postPhoto shows no dialog at all.
		assertNull(ShadowDialog.getLatestDialog());
		Session.getActiveSession().getPermissions().add("publish_actions");
		// postPhoto reads screenshot.png from getFilesDir, so the test bitmap is written there as
		// a PNG.
		File screenshot = new File(activity.getFilesDir(), "screenshot.png");
		try (FileOutputStream out = new FileOutputStream(screenshot)) {
			photos.get(0).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		facebook.postPhoto();
		assertEquals("Post Success !", latestToast());

		screenshot.delete();
		// With the file gone, the upload answers an error even though the session is still open.
		facebook.postPhoto();
		assertEquals("Post Fail !", latestToast());
	}
}
