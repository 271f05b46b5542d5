// Stand-in for the Facebook SDK 3.x (sign-in and sharing are not rebuilt here): an error it reports.
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
