/*
 * Checked exception with the four usual Exception constructors, each passing its message and cause
 * straight to the superclass.
 */
package com.elbetia.junglearmybomber.mobi.vserv.android.ads;

public class ViewNotEmptyException extends Exception {

	public ViewNotEmptyException() {
		super();
	}

	public ViewNotEmptyException(String detailMessage) {
		super(detailMessage);
	}

	public ViewNotEmptyException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ViewNotEmptyException(Throwable throwable) {
		super(throwable);
	}
}
