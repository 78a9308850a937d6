/*
 * Checks the contact helper under Robolectric. addContact is expected to insert four rows through
 * the content resolver, with the name, email and phone rows at indexes 1 to 3. It should also show
 * a success toast and open the new raw contact. openContactEditor is expected to start an insert
 * intent that carries the same name, phone and email.
 */
package com.elbetia.junglearmybomber.mobi.vserv.android.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactAdderTest {

    @Test
    public void addsContactAndOpensEditor() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContactAdder.adder.addContact(activity, "5550100", "Ann", "Lee", "ann@example.com");
        List<InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        // Only the rows at indexes 1 to 3 are inspected below; the first insert is counted but not
        // checked.
        assertEquals(4, inserts.size());
        ContentValues name = inserts.get(1).getContentValues(), email = inserts.get(2).getContentValues(), phone = inserts.get(3).getContentValues();
        // The first and last names are expected to be joined by one space to form the display
        // name.
        assertEquals("Ann Lee", name.getAsString(StructuredName.DISPLAY_NAME));
        assertEquals("ann@example.com", email.getAsString(Email.ADDRESS));
        assertEquals("5550100", phone.getAsString(Phone.NUMBER));
        // getAsInteger returns a boxed Integer. The cast unboxes it so that the int overload of
        // assertEquals is chosen.
        assertEquals(Phone.TYPE_MOBILE, (int) phone.getAsInteger(Phone.TYPE));
        assertEquals("Contact Added Successfully", ShadowToast.getTextOfLatestToast());
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent must name the raw contact the phone row belongs to, so the expected URI
        // is built from that row's RAW_CONTACT_ID.
        assertEquals(ContentUris.withAppendedId(RawContacts.CONTENT_URI, phone.getAsLong(Data.RAW_CONTACT_ID)), view.getData());

        ContactAdder.adder.openContactEditor(activity, "5550100", "Ann", "Lee", "ann@example.com");
        // getNextStartedActivity removes each intent it returns, so this call sees only the editor
        // intent and not the earlier view intent.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, editor.getAction());
        assertEquals("Ann Lee", editor.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("5550100", editor.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("ann@example.com", editor.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
    }
}
