// Stand-in for the old Facebook Android SDK's AsyncFacebookRunner (a sign-in service that cannot be had
// here): runs a request on its own thread. It serves only "me", the signed-in account as JSON.
package com.facebook.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncFacebookRunner {

	public interface RequestListener {

		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}

	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(final String graphPath, final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				if (!"me".equals(graphPath) || !facebook.isSessionValid() || facebook.name == null) {
					listener.onFacebookError(new FacebookError("No signed-in account for " + graphPath), null);
					return;
				}
				try {
					listener.onComplete(new JSONObject().put("name", facebook.name).put("email", facebook.email).toString(), null);
				} catch (JSONException e) {
					listener.onFacebookError(new FacebookError(e.getMessage()), null);
				}
			}
		}.start();
	}
}
