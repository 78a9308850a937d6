/*
 * Callback for a view-based ad load: success with the view, no fill, failure, or a request to show
 * progress.
 */
package com.elbetia.junglearmybomber.mobi.vserv.android.ads;

import android.view.View;

public interface IAddCallback{
	
	public void onLoadSuccess(View view);
	
	public void onNoFill();
	
	public void onLoadFailure();
	
	public void showProgressBar();
}
