// Stand-in for the Facebook SDK 3.x Request (its servers are not rebuilt here): a photo upload
// that answers on the main thread, with an error when there is no photo or no open session.
package com.facebook;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class Request {
	private final Session session;
	private final Bitmap image;
	private final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	private Request(Session session, Bitmap image, Callback callback) {
		this.session = session;
		this.image = image;
		this.callback = callback;
	}

	public static Request newUploadPhotoRequest(Session session, Bitmap image, Callback callback) {
		return new Request(session, image, callback);
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(() -> {
			FacebookException error = null;
			if (image == null) {
				error = new FacebookException("no photo to upload");
			} else if (session == null || !session.isOpened()) {
				error = new FacebookException("the session is not open");
			}
			callback.onCompleted(new Response(error));
		});
	}
}
