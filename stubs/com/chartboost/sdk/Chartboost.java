/* Stand-in for the Chartboost ad SDK, an ad service: it asks and tells the delegate as the SDK does, and shows no ad. */
package com.chartboost.sdk;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
	private static final String DEFAULT_LOCATION = "Default";
	private static Chartboost sharedChartboost;

	private final Set<String> cached = new HashSet<String>();
	private ChartboostDelegate delegate;

	public static synchronized Chartboost sharedChartboost() {
		if (sharedChartboost == null) {
			sharedChartboost = new Chartboost();
		}
		return sharedChartboost;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.delegate = delegate;
	}

	public void startSession() {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	/** No ad is ever on screen, so Back is never taken. */
	public boolean onBackPressed() {
		return false;
	}

	public void cacheInterstitial(String location) {
		if (delegate == null || delegate.shouldRequestInterstitial(location)) {
			cached.add(location);
			if (delegate != null) {
				delegate.didCacheInterstitial(location);
			}
		}
	}

	/** The ad is shown and closed at once: nothing is drawn. */
	public void showInterstitial() {
		String location = DEFAULT_LOCATION;
		if (!cached.contains(location)) {
			cacheInterstitial(location);
		}
		if (delegate != null && cached.remove(location) && delegate.shouldDisplayInterstitial(location)) {
			delegate.didShowInterstitial(location);
			delegate.didDismissInterstitial(location);
			delegate.didCloseInterstitial(location);
		}
	}
}
