package com.elbetia.junglearmybomber.mobi.vserv.android.ads;

/**
 * Passes refresh and zone settings to its VservAdController; rates of zero or less stop
 * refreshing.
 */
public class VservController {

	public void setRefresh(final int refreshRate) {
		if (refreshRate > 0) {
			// Refresh rates below 30 are raised to 30
			if (refreshRate < 30) {
				// For example 10 becomes 30, while 45 stays 45.
				adController.refreshRate = 30;
			} else {
				adController.refreshRate = refreshRate;
			}
		} else {
			adController.stopRefresh();
		}
	}

	VservAdController adController;

	public void setZone(String zoneId) {
		adController.zoneId = zoneId;
	}

}
