/*
 * Adds contacts through the deprecated android.provider.Contacts API, either by writing them
 * directly or by opening the system insert screen.
 */
package com.elbetia.junglearmybomber.mobi.vserv.android.contact;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Contacts;
import android.widget.Toast;

@SuppressWarnings("deprecation")
public final class LegacyContactAdder extends ContactAdder {

	@Override
	public final void addContact(Context context, String phoneNumber, String firstName, String lastName, String emailAddress) throws Exception {
		ContentValues values = new ContentValues();
		final ContentResolver contentResolver = context.getContentResolver();
		// First and last name are joined by one space; addContact never stores emailAddress.
		values.put(Contacts.PeopleColumns.NAME, firstName + " " + lastName);
		Uri uri = Contacts.People.createPersonInMyContactsGroup(contentResolver, values);
		// A null URI means the person row was not created, so nothing else happens and no toast
		// appears.
		if (null != uri) {
			values.clear();
			Uri phonesUri = Uri.withAppendedPath(uri, Contacts.People.Phones.CONTENT_DIRECTORY);
			values.put(Contacts.PhonesColumns.NUMBER, phoneNumber);
			values.put(Contacts.PhonesColumns.TYPE, Contacts.PhonesColumns.TYPE_MOBILE);
			// The toast and the contact view appear only when the phone row is inserted; a person
			// created without a phone row is kept.
			if (null != contentResolver.insert(phonesUri, values)) {
				Toast.makeText(context, "Contact Added Successfully", Toast.LENGTH_LONG).show();
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		}
	}

	@Override
	public final void openContactEditor(Context context, String phoneNumber, String firstName, String lastName, String emailAddress) {
		Intent contactIntent;
		// Opens the system insert screen prefilled with name, "phone" and "email" extras; this
		// method itself saves nothing.
		contactIntent = new Intent(Intent.ACTION_INSERT, Contacts.People.CONTENT_URI);
		contactIntent.putExtra(Contacts.PeopleColumns.NAME, firstName + " " + lastName);
		contactIntent.putExtra("phone", phoneNumber);
		contactIntent.putExtra("email", emailAddress);
		context.startActivity(contactIntent);
	}

}
