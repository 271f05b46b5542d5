/*
 * Shows a full-screen banned-account notice in a popup over the host activity, and a tap on the
 * notice passes control to DLShareEngine's banned-dialog callback. init must run before
 * showDialogBanned, because it creates the background view and the screen-sized root layout that
 * the popup is anchored to.
 */
package dark.lee.st.shareEngine;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import l.q.t.rv.R;

public class DLBannedAcc {
	RelativeLayout view_BackGround;
	PopupWindow _popUp = null;
	private Activity _activity;
	
	private RelativeLayout _rootView;
	
	public void init(Activity activity){
		_activity = activity;
		RelativeLayout.LayoutParams lp_Background = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_Background.addRule(RelativeLayout.CENTER_IN_PARENT);
		view_BackGround = new RelativeLayout(activity);
		view_BackGround.setBackgroundResource(R.drawable.bg_baned);
		view_BackGround.setLayoutParams(lp_Background);
		
		DisplayMetrics display = activity.getResources().getDisplayMetrics();
		// The root layout takes the display's full pixel width and height, so a popup anchored to
		// it with CENTER gravity lands in the middle of the screen.
		RelativeLayout.LayoutParams lp_rootView = new RelativeLayout.LayoutParams(display.widthPixels, display.heightPixels);
		_rootView = new RelativeLayout(activity);
		activity.addContentView(_rootView, lp_rootView);
		
		view_BackGround.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DLShareEngine.getInstance().callBackWhentouchDialogBanned();
			}
		});
	}
	
	public void showDialogBanned(){
		_rootView.setVisibility(View.VISIBLE);
		// The popup is built once, on the first show, and then reused, so later calls only show
		// the same background view again.
		if(_popUp == null){
			_popUp = new PopupWindow(_activity);
			_popUp.setWindowLayoutMode(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			_popUp.setClippingEnabled(false);
			_popUp.setContentView(view_BackGround);
		}
		_popUp.showAtLocation(_rootView, Gravity.CENTER, 0, 0);
		_popUp.update();
	}
}
