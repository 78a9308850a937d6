/*
 * Callback for an ad load that ends in success with the loaded VservAd, no fill, or failure.
 */
package com.elbetia.junglearmybomber.mobi.vserv.android.ads;

public interface AdLoadCallback {

	public void onLoadSuccess(VservAd vservAd);
	
	public void onNoFill();
	
	public void onLoadFailure();
}
