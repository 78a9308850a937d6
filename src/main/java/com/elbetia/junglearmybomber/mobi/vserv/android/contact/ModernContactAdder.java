/*
 * Adds a contact in two ways, both from the same phone number, name parts and email. addContact
 * writes the contact itself: it inserts an empty raw contact, takes the id from the returned URI,
 * then inserts name, email and mobile-number data rows under that id. openContactEditor writes
 * nothing and hands the same values to the contacts insert screen. One ContentValues object is
 * reused across the rows, and insertData adds the raw contact id and MIME type to it.
 */
package com.elbetia.junglearmybomber.mobi.vserv.android.contact;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.widget.Toast;

/**
 * Adds a contact through ContactsContract: a raw contact in no account, with the name, the mobile
 * number and the email as its data rows.
 */
public final class ModernContactAdder extends ContactAdder {

	@Override
	public final void addContact(Context context, String phoneNumber, String firstName, String lastName, String emailAddress) throws Exception {
		ContentValues values = new ContentValues();
		final ContentResolver contentResolver = context.getContentResolver();
		// With null account columns, the raw contact belongs to no sync account and stays a local
		// contact.
		values.putNull(RawContacts.ACCOUNT_TYPE);
		values.putNull(RawContacts.ACCOUNT_NAME);
		Uri uri = contentResolver.insert(RawContacts.CONTENT_URI, values);
		// When the raw contact insert returns null, no data rows are written and nothing is shown.
		if (null != uri) {
			final long rawContactId = ContentUris.parseId(uri);
			// Clearing drops the account columns so they are not sent again with the name row.
			values.clear();
			// As with LegacyContactAdder, a null name part becomes the text "null"
			values.put(StructuredName.DISPLAY_NAME, firstName + " " + lastName);
			// The results of the name and email inserts are ignored; only the phone row's result
			// decides what follows.
			insertData(contentResolver, rawContactId, StructuredName.CONTENT_ITEM_TYPE, values);
			values.clear();
			values.put(Email.ADDRESS, emailAddress);
			values.put(Email.TYPE, Email.TYPE_OTHER);
			insertData(contentResolver, rawContactId, Email.CONTENT_ITEM_TYPE, values);
			values.clear();
			values.put(Phone.NUMBER, phoneNumber);
			values.put(Phone.TYPE, Phone.TYPE_MOBILE);
			if (null != insertData(contentResolver, rawContactId, Phone.CONTENT_ITEM_TYPE, values)) {
				Toast.makeText(context, "Contact Added Successfully", Toast.LENGTH_LONG).show();
				// The view intent uses the raw contact's URI returned by the first insert, not a
				// data row's URI.
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		}
	}

	// Inserts values as a data row of the given type for the raw contact
	private static Uri insertData(ContentResolver contentResolver, long rawContactId, String mimeType, ContentValues values) {
		// These puts change the caller's ContentValues, which is why addContact clears it before
		// filling each new row.
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, mimeType);
		return contentResolver.insert(Data.CONTENT_URI, values);
	}

	@Override
	public final void openContactEditor(Context context, String phoneNumber, String firstName, String lastName, String emailAddress) {
		Intent contactIntent;
		// The intent fills the system insert form with the values given; the form is left to save
		// the contact.
		contactIntent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
		contactIntent.putExtra(ContactsContract.Intents.Insert.NAME, firstName + " " + lastName);
		contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
		contactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, emailAddress);
		context.startActivity(contactIntent);
	}

}
