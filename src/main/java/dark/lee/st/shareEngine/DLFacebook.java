/*
 * Shares the app's Play Store link or bitmaps to Facebook. It uses the installed Facebook app's
 * native share dialog where possible, and otherwise a web feed dialog or direct photo uploads
 * under a logged-in session. The web paths call autoLoginFaceBook, and when no session is open its
 * login callback calls the same share method again once the session opens. A progress dialog is
 * shown while posting, then hidden when a result arrives and followed by a toast. The host
 * activity forwards its lifecycle calls, and onCreate must come first because it creates the
 * UiLifecycleHelper that native dialogs and the other forwards use.
 */
package dark.lee.st.shareEngine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;

public class DLFacebook {
	private Activity activity;
	private static final String PENDING_PUBLISH_KEY = "pendingPublishReauthorization";
	private boolean pendingPublishReauthorization = false;
	private ProgressDialog pDialog;
	/**
	 * The progress dialog can be dismissed with the back key but not by touching outside it.
	 */
	public DLFacebook(Activity activity) {
		this.activity = activity;
		pDialog = new ProgressDialog(activity);
		pDialog.setMessage("Posting Picture on Facebook...");
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.setCancelable(true);
	}
	
	// using app facebook
	public void onShareLinkUsingAppFace(final String linkPicture) {
		// The dialog is shown on the UI thread and stays up until a later result handler hides it.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				pDialog.show();
			}
		});
		// If the installed app cannot present the share dialog, this falls back to the web feed
		// dialog, which may first require a login.
		if (FacebookDialog.canPresentShareDialog(activity.getApplicationContext(),
		        FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
		    FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(activity)
		            .setLink(DLShareEngine.getInstance().getLinkPlayStore())
		            .setPicture(linkPicture).build();
		    // present() hands off to the Facebook app, and trackPendingDialogCall lets uiHelper
		    // match the later result in onActivityResult to this call.
		    uiHelper.trackPendingDialogCall(shareDialog.present());
		}else{
			onShareLinkWithoutAppFace(linkPicture);
		}
	}
	
	@SuppressWarnings("deprecation")
	public void onShareLinkWithoutAppFace(final String linkPic){
		// With no open session, autoLoginFaceBook starts the login and returns false, so nothing
		// is posted yet. The callback then calls this method again once the state is opened, and
		// the feed dialog is built on that call.
		if(autoLoginFaceBook(new Session.StatusCallback() {
			
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				if (state.isOpened()) {
					onShareLinkWithoutAppFace(linkPic);
				} else if (state.isClosed()) {
					// Login cancelled or failed: hide the dialog onShareLinkUsingAppFace showed.
					pDialog.hide();
				}
			}
		})){
			Bundle params = new Bundle();
			params.putString("link", DLShareEngine.getInstance().getLinkPlayStore());
			params.putString("picture", linkPic);
			WebDialog feedDialog = (
			        new WebDialog.FeedDialogBuilder(activity,
			                Session.getActiveSession(),
			                params))
			        .setOnCompleteListener(new WebDialog.OnCompleteListener() {
			            @Override
			            public void onComplete(Bundle values,
			                FacebookException error) {
			            	String outString;	
			                if (error == null) {
			                    // When the story is posted, report success.
			                    final String postId = values.getString("post_id");
			                    if (postId != null) {
			                        outString = "Post Success !";
			                    } else {
			                        // User clicked the Cancel button
			                        outString = "Publish cancelled";
			                    }
			                } else if (error instanceof FacebookOperationCanceledException) {
			                    // User clicked the "x" button
			                    outString = "Publish cancelled";
			                } else {
			                    // Generic, ex: network error
			                    outString = "Publish Fail !";
			                }  
			                // The session is closed after every feed attempt, whatever its result,
			                // so the next web share goes through login again.
			                Session session = Session.getActiveSession();
			                if(session!=null&&session.isOpened()){			        		
			                	session.close();
			        		}
			                final String message = outString;
			                // The dialog is hidden only if it is still showing, and the toast
			                // follows.
			                activity.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									if(pDialog.isShowing()){
					                	pDialog.hide();
					                }
									Toast.makeText(activity, message,Toast.LENGTH_SHORT).show();
								}
							});
			            }   
			        }).build();		
			feedDialog.show();
		}
	}
	
	
		
	public void onShareImageUsingAppFace(ArrayList<Bitmap> photos){
		 // Without a photo-capable share dialog this does nothing, and it does not fall back to
		 // onShareImageWithoutAppFace.
		 if (FacebookDialog.canPresentShareDialog(activity.getApplicationContext(),
		            FacebookDialog.ShareDialogFeature.PHOTOS)) {
			FacebookDialog shareDialog = new FacebookDialog.PhotoShareDialogBuilder(activity)
                .addPhotos(photos)
                .build();
			uiHelper.trackPendingDialogCall(shareDialog.present());
		 }
	}
	
	public void onShareImageWithoutAppFace(final ArrayList<Bitmap> photos){
		// Logs in first, as onShareLinkWithoutAppFace does; without publish_actions nothing is
		// uploaded, as in postPhoto.
		if(autoLoginFaceBook(new Session.StatusCallback() {
			
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				if (state.isOpened()) {
					onShareImageWithoutAppFace(photos);
				}
			}
		}) && hasPublishPermission()){
			pDialog.show();
			// Each bitmap gets its own asynchronous upload that uses uploadCallback, so the first
			// upload to finish dismisses the dialog and one toast appears per photo.
			for(Bitmap photo : photos){
				Request.newUploadPhotoRequest(Session.getActiveSession(), photo, uploadCallback).executeAsync();
			}
		}
	}
	
	
	/**
	 * Returns true only when the active session is already open. Otherwise it opens a session with
	 * the login UI allowed, reports to callback, and returns false so the caller waits for that
	 * callback.
	 */
	public boolean autoLoginFaceBook(Session.StatusCallback callback){
		Session session = Session.getActiveSession();
		boolean isSessionOpened = (session != null && session.isOpened());
		boolean isLogin = false;
		if (!isSessionOpened) {
			Session.openActiveSession(activity, true, callback);
		}else{
			isLogin = true;
		}
		return isLogin;
	}
	
	/**
	 * Uploads the screenshot.png stored in the app's files directory, after the same
	 * login-then-retry step as the other web share methods.
	 */
	public void postPhoto() {
		if(autoLoginFaceBook(new Session.StatusCallback() {
			
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				if (state.isOpened()) {
					System.out.println("login thanh cong ................................");
					postPhoto();
				} else {
					System.out.println("login that bai ..................................");
				}
			}
		})){
			// The progress dialog is shown only with a request, whose callback closes it.
			// A missing file makes decodeFile return null, and the upload is still attempted with
			// it.
			Bitmap image = BitmapFactory.decodeFile(activity.getFilesDir() + "/screenshot.png"); 
			if (hasPublishPermission()) {
			    pDialog.show();
			    Request request = Request.newUploadPhotoRequest(Session.getActiveSession(), image, 
				        uploadCallback); 
			    request.executeAsync();
			}
		}
	}
	
	// Shared by the photo uploads.
	private final Request.Callback uploadCallback = new Request.Callback() {
		// Dismisses the progress dialog, then reports "Post Fail !" when the response carries an
		// error and "Post Success !" otherwise.
		@Override
		public void onCompleted(Response response) {
			// Report the result in a toast
			pDialog.dismiss();
			String outString;
			if(response.getError()!=null){
				outString = "Post Fail !";
			}else{
				outString = "Post Success !";
			}
			final String message = outString;
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(activity, message,Toast.LENGTH_SHORT).show();
				}
			});
		}
	};
	
	private boolean hasPublishPermission() {
	    Session session = Session.getActiveSession();
	    // True only when an active session exists and its granted permissions include
	    // publish_actions.
	    return session != null && session.getPermissions().contains("publish_actions");
	}
	
	
	// end using facebook
	
	
	//lifecycle activity
	private UiLifecycleHelper uiHelper;
	/**
	 * Creates uiHelper, which the share methods and the other lifecycle forwards need. A saved
	 * pending-reauthorization flag is restored from the bundle, defaulting to false.
	 */
	public void onCreate(Bundle savedInstanceState){
		uiHelper = new UiLifecycleHelper(activity, null);
		uiHelper.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
		    pendingPublishReauthorization = 
		        savedInstanceState.getBoolean(PENDING_PUBLISH_KEY, false);
		}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// The active session receives the result first, so a login started by autoLoginFaceBook
		// can finish and fire its callback. uiHelper then resolves any pending native share
		// dialog.
		Session.getActiveSession().onActivityResult(activity, requestCode, resultCode, data); 
		// Completion of a native dialog always reports "Post Success !". Both error and completion
		// hide the progress dialog if it is showing.
		uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
	        @Override
	        public void onError(FacebookDialog.PendingCall pendingCall, 
	                            Exception error, Bundle data) {
	            final String outString = 
	                "Error: " + error.toString();
	            
	            activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(pDialog.isShowing()){
		                	pDialog.hide();
		                }
						Toast.makeText(activity, outString,Toast.LENGTH_SHORT).show();
					}
				});
	            
	        }
	        @Override
	        public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
	        	activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							if(pDialog.isShowing()){
			                	pDialog.hide();
			                }
							Toast.makeText(activity, "Post Success !",Toast.LENGTH_SHORT).show();
						}
					});
	        }
	    });
	}
	
	public void onResume(){
		uiHelper.onResume();
	}
	
	public void onSaveInstanceState(Bundle outState){
		// Saves the flag under PENDING_PUBLISH_KEY so onCreate can restore it after the activity
		// is recreated.
		outState.putBoolean(PENDING_PUBLISH_KEY, pendingPublishReauthorization);
		uiHelper.onSaveInstanceState(outState);
	}
	
	public void onPause(){
		uiHelper.onPause();
	}
	
	public void onDestroy(){
		uiHelper.onDestroy();
	}
	
	//end lifecycle
}
