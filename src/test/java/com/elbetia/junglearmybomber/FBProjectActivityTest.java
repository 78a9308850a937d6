/*
 * Robolectric tests of FBProjectActivity's share flow. Each test starts the activity, answers its
 * alert dialogs with press and logIn, and then checks the Share value in the game preferences, the
 * access token and expiry in the activity's own preferences, and whether the activity is
 * finishing. The login form is recognised by its text1 and text2 fields, and the post dialog by
 * its message view.
 */
package com.elbetia.junglearmybomber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FBProjectActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * These are the game preferences that hold BestScore, which the activity reads, and Share,
     * which it writes: 1 after a post, 0 after cancel or back.
     */
    private final SharedPreferences game = app.getSharedPreferences("BomberMan", Context.MODE_PRIVATE);
    // FBProjectActivity's own preferences (getPreferences), which hold the access token
    private final SharedPreferences session = app.getSharedPreferences("FBProjectActivity", Context.MODE_PRIVATE);

    private static FBProjectActivity start() {
        return Robolectric.buildActivity(FBProjectActivity.class).setup().get();
    }

    private static void press(int button) {
        // Clicks a button on the most recent dialog, so it must be called after the dialog under
        // test has appeared. Idling runs the work the click posts to the main thread.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void logIn(String name, String email) {
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) form.findViewById(android.R.id.text1)).setText(name);
        ((EditText) form.findViewById(android.R.id.text2)).setText(email);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void signsInStoresTokenPostsBestScoreThenLogsOut() {
        // commit() writes synchronously, so the score is stored before the activity reads it.
        game.edit().putString("BestScore", "1234").commit();
        FBProjectActivity activity = start();
        logIn("Ann", "ann@example.com");
        assertNotNull(session.getString("access_token", null));
        // The expiry is stored as epoch milliseconds and lies in the future right after login.
        assertTrue(session.getLong("access_expires", 0) > System.currentTimeMillis());
        TextView post = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertTrue(post.getText().toString().startsWith("I just scored:1234,"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", game.getString("Share", null));
        // After posting, the token is removed and the activity finishes.
        assertFalse(session.contains("access_token"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedValidTokenPostsWithoutSigningIn() {
        // The token is valid for another 60 s, so the only dialog shown is the post dialog, with
        // no login form.
        session.edit().putString("access_token", "stored").putLong("access_expires", System.currentTimeMillis() + 60000).commit();
        FBProjectActivity activity = start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", game.getString("Share", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expiredTokenAsksToSignInAndCancelWritesShareZero() {
        // An expiry 1 ms in the past counts as expired, so the login form is shown instead of the
        // post.
        session.edit().putString("access_token", "old").putLong("access_expires", System.currentTimeMillis() - 1).commit();
        FBProjectActivity activity = start();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.text1));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("0", game.getString("Share", null));
        assertFalse(session.contains("access_token"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWritesShareZeroAndFinishes() {
        FBProjectActivity activity = start();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both the down and up events are sent; the Share value of 0 shows the activity handled
        // back and finished.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("0", game.getString("Share", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkToastsAndFinishes() {
        // With no active network the connection check reports false, so the activity shows a toast
        // and finishes without a dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FBProjectActivity activity = start();
        assertEquals("No internet connection.. please check", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsProfileAndAccessToken() throws InterruptedException {
        FBProjectActivity activity = start();
        logIn("Ann", "ann@example.com");
        activity.findViewById(R.id.btn_get_profile).performClick();
        // The "me" answer comes on another thread and its toast through the UI thread.
        long deadline = System.currentTimeMillis() + 10000;
        // The loop stops at the deadline without failing; if no toast came, the assertion that
        // follows fails.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Name: Ann\nEmail: ann@example.com", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_show_access_tokens).performClick();
        // The toast shows the token that login stored in the session preferences.
        assertEquals("Access Token: " + session.getString("access_token", null), ShadowToast.getTextOfLatestToast());
    }
}
