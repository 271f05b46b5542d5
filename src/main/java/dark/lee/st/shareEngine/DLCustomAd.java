/*
 * Places an AdMob banner in a popup over the host activity. Enabling it stores a gravity and runs
 * init. init wraps a new AdView in a centered container, attaches a screen-sized root layout,
 * sends the ad request and starts a thread that waits six seconds before posting showAdmob to the
 * UI thread. showAdmob builds the popup once and shows it at the stored gravity, anchored to the
 * root layout.
 */
package dark.lee.st.shareEngine;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Banner ad shown in a popup after a delay. It stays inert until setGravityShowAdmod enables it
 * and runs init.
 */
public class DLCustomAd {
	
	RelativeLayout view_BackGround;
	PopupWindow _popUp = null;
	private Activity _activity;
	
	private RelativeLayout _rootView;
	
	private String _idDevideTest;
	private AdView adView;
	
	/**
	 * Holds the gravity flags passed to showAtLocation, and stays zero until setGravityShowAdmod
	 * stores a value.
	 */
	int gravityShowAdmod;
	
	boolean isEnableAdmobCustom = false;
	
	public DLCustomAd(Activity activity) {
		_activity = activity;
	}
	
	private void init(Activity activity){
		// Only setGravityShowAdmod sets this flag, just before it runs init.
		if(isEnableAdmobCustom){
			_activity = activity;
			_idDevideTest = DLShareEngine.getInstance().getDevideTest();
			
			adView = new AdView(activity.getBaseContext());
			adView.setAdSize(AdSize.BANNER);
			// The banner unit id and the test device id are both read from DLShareEngine here,
			// when init runs, not when the ad is shown.
			adView.setAdUnitId(DLShareEngine.getInstance().getIdBanner());
			RelativeLayout.LayoutParams lp_Background = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp_Background.addRule(RelativeLayout.CENTER_IN_PARENT);
			view_BackGround = new RelativeLayout(activity);
			view_BackGround.setLayoutParams(lp_Background);
			
			RelativeLayout.LayoutParams lp_adView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp_adView.addRule(RelativeLayout.CENTER_IN_PARENT);
			adView.setLayoutParams(lp_adView);
			
			view_BackGround.addView(adView);
			
			DisplayMetrics display = activity.getResources().getDisplayMetrics();
			RelativeLayout.LayoutParams lp_rootView = new RelativeLayout.LayoutParams(display.widthPixels, display.heightPixels);
			_rootView = new RelativeLayout(activity);
			activity.addContentView(_rootView, lp_rootView);
			
			loadRequestAd();
			// show the banner after a short delay
			Thread thread = new Thread(new Runnable() {
				
				@Override
				public void run() {
					// The wait runs on its own thread so the UI thread is not blocked, and the
					// show is posted back with runOnUiThread because the popup and its views
					// belong to the UI thread. An interrupt during the sleep skips the show.
					try {
						Thread.sleep(6000);
						_activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								showAdmob();
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			});
			thread.start();
		}
	}
	
	private void loadRequestAd(){
		// Both the emulator and the device id read in init are registered as test devices, so they
		// are served test ads.
		AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice(_idDevideTest)
	    .build();
		adView.loadAd(adRequest);
	}
	
	public void showAdmob(){
			if(isEnableAdmobCustom){
				_rootView.setVisibility(View.VISIBLE);
				if(_popUp == null){
					_popUp = new PopupWindow(_activity);
					_popUp.setWindowLayoutMode(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					_popUp.setClippingEnabled(false);
					_popUp.setContentView(view_BackGround);
				}
				_popUp.showAtLocation(_rootView, gravityShowAdmod, 0, 0);
				_popUp.update();
			}
	}
	
	/**
	 * Stores the gravity before calling init so that the delayed showAdmob uses it. Each call runs
	 * init again with the activity given to the constructor.
	 */
	void setGravityShowAdmod(int gravity){
		gravityShowAdmod = gravity;
		isEnableAdmobCustom = true;
		init(_activity);
	}
}
