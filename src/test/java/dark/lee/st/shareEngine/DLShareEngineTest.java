/*
 * Robolectric tests that reach DLBannedAcc and DLCustomAd through the engine singleton after
 * MainActivity has set it up. They read their package-private fields to check the popups and views
 * those classes build.
 */
package dark.lee.st.shareEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;

import l.q.t.rv.MainActivity;
import l.q.t.rv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The banned-account notice and the banner ad, as the game reaches them. */
@RunWith(RobolectricTestRunner.class)
public class DLShareEngineTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void bannedNoticeShowsAndATapOnItFinishesTheActivity() {
		DLShareEngine.getInstance().showDialogBanned();
		DLBannedAcc banned = DLShareEngine.getInstance()._bannedAcc;
		assertTrue(banned._popUp.isShowing());
		// The notice background must have been loaded from bg_baned.
		assertEquals(R.drawable.bg_baned, shadowOf(banned.view_BackGround.getBackground()).getCreatedFromResId());

		// The tap must dismiss the popup and finish the activity, as callBackWhentouchDialogBanned
		// does.
		banned.view_BackGround.performClick();
		assertFalse(banned._popUp.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerIsLoadedAtOnceAndShownAtItsGravityAfterTheWait() throws InterruptedException {
		DLShareEngine.getInstance().showAdmob(Gravity.BOTTOM);
		DLCustomAd ad = DLShareEngine.getInstance()._customAd;
		AdView adView = (AdView) ad.view_BackGround.getChildAt(0);
		assertEquals(activity.getString(R.string.id_banner), adView.getAdUnitId());
		// The stub AdView sets a colour background only in loadAd, so a ColorDrawable shows the ad
		// was requested at once.
		assertTrue(adView.getBackground() instanceof ColorDrawable);
		assertNull(ad._popUp);

		// sleep lets real time pass and idle runs what was posted to the main looper. The loop
		// ends once the popup exists or after 10000 ms.
		for (int waited = 0; ad._popUp == null && waited < 10000; waited += 100) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(ad._popUp.isShowing());
		// The popup's window gravity is read from the layout params of its content's root view.
		WindowManager.LayoutParams window = (WindowManager.LayoutParams) ad._popUp.getContentView().getRootView().getLayoutParams();
		assertEquals(Gravity.BOTTOM, window.gravity);
	}
}
