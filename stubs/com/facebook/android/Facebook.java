// Stand-in for the old Facebook Android SDK's Facebook class (a sign-in service that cannot be had
// here): only the members FBProjectActivity calls. authorize shows a log-in form and signs in the name
// and email typed into it, with an access token and expiry that this stand-in issues; a dialog shows
// what it would post and completes as posted, or cancels.
package com.facebook.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.UUID;

public class Facebook {

	public interface DialogListener {

		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	// How long an issued session lasts
	private static final long SESSION_MILLIS = 24L * 60 * 60 * 1000;

	private String accessToken;

	// Milliseconds since the epoch; 0 means the session does not expire
	private long accessExpires;

	// The signed-in account, unknown for a session restored from a stored token
	String name, email;

	/**
	 * appId is ignored here. The SDK throws IllegalArgumentException for a null one.
	 */
	public Facebook(String appId) {
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public void authorize(Activity activity, String[] permissions, final DialogListener listener) {
		final EditText nameField = new EditText(activity);
		nameField.setId(android.R.id.text1);
		nameField.setHint("Name");
		final EditText emailField = new EditText(activity);
		emailField.setId(android.R.id.text2);
		emailField.setHint("Email");
		LinearLayout form = new LinearLayout(activity);
		form.setOrientation(LinearLayout.VERTICAL);
		form.addView(nameField);
		form.addView(emailField);
		show(new AlertDialog.Builder(activity).setTitle("Log in").setView(form), "Log In", new Runnable() {
			@Override
			public void run() {
				name = nameField.getText().toString();
				email = emailField.getText().toString();
				accessToken = UUID.randomUUID().toString();
				accessExpires = System.currentTimeMillis() + SESSION_MILLIS;
				listener.onComplete(new Bundle());
			}
		}, listener);
	}

	// The log-in form answers inside authorize, so no activity result is awaited
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public void dialog(Context context, String action, Bundle parameters, final DialogListener listener) {
		String message = parameters.getString("description") + "\n" + parameters.getString("link");
		show(new AlertDialog.Builder(context).setTitle(action).setMessage(message), "Post", new Runnable() {
			@Override
			public void run() {
				listener.onComplete(new Bundle());
			}
		}, listener);
	}

	public void logout(Context context) throws MalformedURLException, IOException {
		accessToken = null;
		accessExpires = 0;
		name = null;
		email = null;
	}

	// Shows the dialog: its positive button runs done; Cancel and Back cancel
	private static void show(AlertDialog.Builder builder, String positive, final Runnable done, final DialogListener listener) {
		builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				done.run();
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				listener.onCancel();
			}
		}).show();
	}
}
