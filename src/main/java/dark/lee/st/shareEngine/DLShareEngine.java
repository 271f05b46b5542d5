package dark.lee.st.shareEngine;

import android.app.Activity;

import l.q.t.rv.R;

/**
 * The engine the game calls. init must run first, from the host activity: it sets up the share,
 * notice and ad parts for that activity, which read their settings back through the getters.
 */
public class DLShareEngine {
	private static DLShareEngine _instance = null;
	private Activity _activity;
	
	private DLFacebook _facebook;
	DLBannedAcc _bannedAcc;
	DLCustomAd _customAd;
	
	/**
	 * One engine for the whole process, made on first call; until init runs, every getter and show
	 * call finds null parts.
	 */
	public static DLShareEngine getInstance(){
		if(_instance == null){
			_instance = new DLShareEngine();
		}
		return _instance;
	}
	
	/**
	 * Each call builds fresh parts for the given activity, so a recreated activity replaces the
	 * DLFacebook the previous one used.
	 */
	public void init(Activity activity){
		_activity = activity;
		_facebook = new DLFacebook(activity);
		_bannedAcc = new DLBannedAcc();
		_bannedAcc.init(activity);
		_customAd = new DLCustomAd(activity);
	}
	
	public DLFacebook getFacebook(){
		return _facebook;
	}
	
	public void showDialogBanned(){
		_bannedAcc.showDialogBanned();
	}
	
	public void showAdmob(int gravity){
		_customAd.setGravityShowAdmod(gravity);
	}
	
	/**
	 * Reached by a tap on the banned notice: the notice is closed first, then the activity from
	 * init is finished.
	 */
	public void callBackWhentouchDialogBanned(){
		_bannedAcc._popUp.dismiss();
		_activity.finish();
	}
	
	public String getLinkPlayStore(){
		return "https://play.google.com/store/apps/details?id=" + _activity.getPackageName();
	}
	
	public String getIdBanner(){
		return _activity.getString(R.string.id_banner);
	}
	
	public String getDevideTest(){
		return _activity.getString(R.string.devide_test);
	}
}
