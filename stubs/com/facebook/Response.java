// Stand-in for the Facebook SDK 3.x (its servers are not rebuilt here): the answer to a Request.
package com.facebook;

public class Response {
	private final FacebookException error;

	Response(FacebookException error) {
		this.error = error;
	}

	public FacebookException getError() {
		return error;
	}
}
