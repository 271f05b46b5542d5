// Stand-in for the Facebook SDK 3.x (sign-in and sharing are not rebuilt here): the user cancelled.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
