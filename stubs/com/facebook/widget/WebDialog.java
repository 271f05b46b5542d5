// Stand-in for the Facebook SDK 3.x WebDialog (the feed page is not rebuilt here): a plain dialog
// with a share and a cancel button. Sharing with an open session answers a new post_id.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

import java.util.UUID;

public class WebDialog extends Dialog {
	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	WebDialog(Context context, Session session, Bundle params, OnCompleteListener listener) {
		super(context);
		// Only the link parameter is used, as the title; the SDK instead loads the feed page with
		// all the parameters.
		setTitle(params.getString("link"));
		LinearLayout buttons = new LinearLayout(context);
		buttons.addView(button(android.R.id.button1, "Share"));
		buttons.addView(button(android.R.id.button2, "Cancel"));
		setContentView(buttons);
		findViewById(android.R.id.button1).setOnClickListener(v -> {
			dismiss();
			if (session != null && session.isOpened()) {
				Bundle values = new Bundle();
				values.putString("post_id", UUID.randomUUID().toString());
				listener.onComplete(values, null);
			} else {
				listener.onComplete(null, new FacebookException("the session is not open"));
			}
		});
		findViewById(android.R.id.button2).setOnClickListener(v -> {
			dismiss();
			listener.onComplete(new Bundle(), null);
		});
		setOnCancelListener(d -> listener.onComplete(null, new FacebookOperationCanceledException("feed dialog cancelled")));
	}

	private Button button(int id, String text) {
		Button button = new Button(getContext());
		button.setId(id);
		button.setText(text);
		return button;
	}

	public static class FeedDialogBuilder {
		private final Context context;
		private final Session session;
		private final Bundle params;
		private OnCompleteListener listener;

		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			this.context = context;
			this.session = session;
			this.params = params;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, session, params, listener);
		}
	}
}
