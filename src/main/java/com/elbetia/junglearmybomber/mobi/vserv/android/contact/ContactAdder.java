/*
 * Chooses one contact-adding implementation for the whole process by API level and exposes it as
 * adder. Each subclass either inserts a contact directly or opens the contacts editor with the
 * fields prefilled.
 */
package com.elbetia.junglearmybomber.mobi.vserv.android.contact;

import android.content.Context;
import android.os.Build;

public abstract class ContactAdder {

	// The legacy contacts provider is used below API level 5
	public static final ContactAdder adder = (Build.VERSION.SDK_INT < 5 ? new LegacyContactAdder() : new ModernContactAdder());

	public abstract void addContact(Context context, String phoneNumber, String firstName, String lastName, String emailAddress) throws Exception;

	public abstract void openContactEditor(Context context, String phoneNumber, String firstName, String lastName, String emailAddress);
}
