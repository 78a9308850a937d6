// Stand-in for the vserv ad SDK's NotifyThread (an ad service that cannot be had here): loads each
// notify URL of a controller that is not loaded yet.
package com.elbetia.junglearmybomber.mobi.vserv.android.ads;

import java.util.ArrayList;

public class NotifyThread extends Thread {

	private final VservAdController controller;

	public NotifyThread(VservAdController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		for (String url : new ArrayList<String>(controller.notifyUrls.keySet())) {
			if ("false".equals(controller.notifyUrls.get(url))) {
				controller.loadFirstNotifyUrl(url, 2);
			}
		}
	}
}
