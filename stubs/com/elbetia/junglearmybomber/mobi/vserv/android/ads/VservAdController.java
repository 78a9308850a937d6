// Stand-in for the vserv ad SDK's VservAdController (an ad service that cannot be had here): only the
// members that VservController and VservAdControllerInterface use. It shows no ads.
// Creating one hands it to a VservController, as the SDK does; notify URLs are loaded with a plain GET.
package com.elbetia.junglearmybomber.mobi.vserv.android.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;

public class VservAdController {

	// Seconds between ad refreshes, 0 when refreshing is stopped
	int refreshRate;

	String zoneId;

	boolean notifiedOnce;

	int requestedPage;

	// Each notify URL, with "true" once it is loaded and "false" before
	final Hashtable<String, String> notifyUrls = new Hashtable<String, String>();

	final Handler handler = new Handler(Looper.getMainLooper());

	// Shows the requested page; this stand-in has no pages to show and only logs it
	final Runnable pageRunnable = new Runnable() {
		@Override
		public void run() {
			Log.d("VservAdController", "page " + requestedPage);
		}
	};

	public VservAdController(VservController vservController) {
		vservController.adController = this;
	}

	void stopRefresh() {
		refreshRate = 0;
	}

	// The ad hash as it goes into a URL
	String isVservUrlEncrypted(String adHash) {
		return URLEncoder.encode(adHash);
	}

	// Requests the URL, trying up to attempts times, and marks it loaded once a server answers
	void loadFirstNotifyUrl(String url, int attempts) {
		for (int i = 0; i < attempts; i++) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.getResponseCode();
				connection.disconnect();
				notifyUrls.put(url, "true");
				return;
			} catch (IOException e) {
				Log.w("VservAdController", "notify failed: " + url, e);
			}
		}
	}
}
