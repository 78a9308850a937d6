/*
 * Exposes methods to JavaScript in an ad WebView, each acting on a VservAdController. Notify URLs
 * get an "&ah=" parameter built from the MD5 hex of an ad hash. They are either loaded at once or
 * stored in the controller's notifyUrls table with the value "false". Other methods set controller
 * flags or ask for a page through the controller's handler.
 */
package com.elbetia.junglearmybomber.mobi.vserv.android.ads;

import android.webkit.JavascriptInterface;

import java.net.URLEncoder;
import java.security.MessageDigest;

public class VservAdControllerInterface {

	private VservAdController	controller;

	public VservAdControllerInterface(VservAdController controller) {
		this.controller = controller;
	}

	@JavascriptInterface
	public void notify(String url, String adhash) {
		String hexdigest = md5Hex(adhash);
		// A lowercase hex digest has only letters and digits, so URL encoding leaves it unchanged.
		url = url + "&ah=" + URLEncoder.encode(hexdigest);
		controller.loadFirstNotifyUrl(url, 2);
	}

	@JavascriptInterface
	public void notifyOnce() {
		controller.notifiedOnce = true;
		// The flag is set before the thread starts.
		new NotifyThread(controller).start();
	}

	@JavascriptInterface
	public void showSkipPage() {
		// Page 5 is only recorded here; pageRunnable acts on it later on the handler's thread.
		controller.requestedPage = 5;
		controller.handler.post(controller.pageRunnable);
	}

	@JavascriptInterface
	public void showMsg(String msg) {
	}

	@JavascriptInterface
	public void addNotifyUrlsToHashTable(String url) {
		// A URL already in the table is ignored and keeps its current value.
		if (!controller.notifyUrls.containsKey(url)) {
			controller.notifyUrls.put(url, "false");
		}
	}

	@JavascriptInterface
	public void addNotifyUrlsToHashTable(String url, String adHash) {
		adHash = md5Hex(adHash);
		final StringBuilder sb = new StringBuilder();
		// The digest goes through controller.isVservUrlEncrypted here rather than URLEncoder.
		sb.append(url).append("&ah=").append(controller.isVservUrlEncrypted(adHash));
		if (!controller.notifyUrls.containsKey(sb.toString())) {
			controller.notifyUrls.put(sb.toString(), "false");
		}
	}

	// Lowercase hex MD5 of the message, or an empty string on failure
	private static String md5Hex(String message) {
		final char hextable[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		final byte[] b;
		try {
			// getBytes uses the platform default charset, so the digest depends on it for
			// non-ASCII text.
			b = message.getBytes();
			final MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(b);
			final byte[] digest = md.digest();
			final int dlen = digest.length;
			// MD5 gives 16 bytes, so the result is 32 characters.
			final char[] r = new char[dlen << 1];
			int ix = 0;
			for (int i = 0; i < dlen; i++) {
				final byte cc = digest[i];
				// The mask drops Java's sign extension, high nibble first, e.g. byte -1 (0xff)
				// gives "ff".
				r[ix++] = hextable[cc >> 4 & 0xf];
				r[ix++] = hextable[cc & 0xf];
			}
			return new String(r);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
