// Stand-in for the old Facebook Android SDK's FacebookError (a sign-in service that cannot be had
// here): an error the service answers.
package com.facebook.android;

/**
 * Only the message constructor is given; the SDK's FacebookError can also carry an error type and
 * code.
 */
public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
