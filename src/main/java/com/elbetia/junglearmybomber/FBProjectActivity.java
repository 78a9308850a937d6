/*
 * Shares the player's stored best score through a Facebook feed dialog and records whether the
 * share went through. onCreate reads the "BestScore" string from the "BomberMan" preferences into
 * hScore. If connected, it calls loginToFacebook, which either restores a saved token or runs
 * authorize; a valid session leads to postToWall. The feed dialog's outcome, a cancelled login or
 * the back key writes "Share" as "1" or "0" into the same preferences, then logoutFromFacebook
 * clears the saved token and closes the activity. The token lives in a separate store, mPrefs,
 * which only loginToFacebook assigns, so loginToFacebook must run before logoutFromFacebook.
 */
package com.elbetia.junglearmybomber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class FBProjectActivity extends Activity {
 
    // Your Facebook Application ID must be set before running this example
 
	String FILENAME = "AndroidSSO_data";
 
    Button btnShowAccessTokens, btnPostToWall;
 
    Button btnFbGetProfile;

    public Button btnFbLogin;
 
    /**
     * Opened in onCreate on the "BomberMan" preferences; read for BestScore and written with the
     * Share result.
     */
    SharedPreferences myPrefs;

    private Facebook facebook;
 
    /**
     * Activity-private preferences holding access_token and access_expires; null until
     * loginToFacebook runs.
     */
    private SharedPreferences mPrefs;
 
    private static String APP_ID = "YOUR_FACEBOOK_APP_ID"; 
 
    private AsyncFacebookRunner mAsyncRunner;
 
    ConnectionDetector cd;
	/**
	 * Best score as stored text; it stays null when the key is absent.
	 */
	String storedBestScore = null;
	/**
	 * Integer form of the best score used in the post text; stays 0 when nothing is stored.
	 */
	int hScore = 0;
 
    @Override
 
    public void onCreate(Bundle savedInstanceState){
 
        super.onCreate(savedInstanceState);
 
        setContentView(R.layout.main);
 
        cd = new ConnectionDetector(getApplicationContext());
        
        myPrefs = this.getSharedPreferences("BomberMan",Context.MODE_PRIVATE);
 
        facebook = new Facebook(APP_ID);
 
        btnFbGetProfile = findViewById(R.id.btn_get_profile);
 
        btnPostToWall = findViewById(R.id.btn_fb_post_to_wall);
 
        btnShowAccessTokens = findViewById(R.id.btn_show_access_tokens);
 
        mAsyncRunner = new AsyncFacebookRunner(facebook);
 
        btnFbLogin = findViewById(R.id.btn_fblogin);
        // The login button stays hidden for the whole flow; login starts on its own below.
        btnFbLogin.setVisibility(View.INVISIBLE);
        
        if (myPrefs != null) {
			storedBestScore = myPrefs.getString("BestScore", null);
		}
		if (storedBestScore != null) {
			// parseInt needs decimal text, e.g. "1250" gives hScore 1250.
			hScore = Integer.parseInt(storedBestScore);
		}
		System.out.println("score================="+hScore);	
                
        // Check if already connected to Internet or not
        if (cd.isConnectingToInternet()) {
         loginToFacebook();
            
        } else {
         Toast.makeText(getBaseContext(), "No internet connection.. please check", Toast.LENGTH_SHORT).show();
            // finish only schedules closing, so the listener setup below still runs.
            finish();
        }
        
        btnFbGetProfile.setOnClickListener(new View.OnClickListener(){
        	
        	
        // Clicking on "Get Profile" button will get your profile information
 
            @Override
 
            public void onClick(View v){
 
            	getProfileInformation();
 
            }
 
        });
 
    	
        btnPostToWall.setOnClickListener(new View.OnClickListener(){
        	 // Clicking on "Post to Wall" button will post message on facebook wall
 
            @Override
 
            public void onClick(View v){
 
            	postToWall();
 
            }
 
        });
 
      	
        btnShowAccessTokens.setOnClickListener(new View.OnClickListener(){
        	 // Clicking on "Show Access tokens" will display fb access token,
            // it only for testing
 
            @Override
 
            public void onClick(View v){
 
            	showAccessTokens();
 
            }
 
        });
        
    }
 
    public void fb_Logout() 
    {
	 }
    /**
     *  function to login with FB
     */
 
    public void loginToFacebook(){
            System.out.println("login to facebook=======");
            
            // getPreferences gives a store private to this activity, separate from myPrefs.
            mPrefs = getPreferences(MODE_PRIVATE);
 
            String access_token = mPrefs.getString("access_token", null);
 
            // 0 means no stored expiry, so the Facebook object keeps its own value.
            long expires = mPrefs.getLong("access_expires", 0);
            
             
            if(expires != 0){
 
                facebook.setAccessExpires(expires);
 
            }
 
            // A stored token that has not expired opens the feed dialog at once; otherwise the
            // validity check below runs authorize.
            if(access_token != null){
                System.out.println("check==========access_token != null");
 
                facebook.setAccessToken(access_token);
 
                btnFbLogin.setVisibility(View.INVISIBLE);
                Log.d("FB Sessions", "" + facebook.isSessionValid());
                
                // A restored token that is still valid goes straight to the feed dialog, with no
                // login screen.
                if(facebook.isSessionValid())
                postToWall();
 
            }
 
            // Also reached after the stored-token branch, so an expired stored token falls through
            // to authorize.
            if(!facebook.isSessionValid()){
                System.out.println("check==========!facebook.isSessionValid()");
 
                // The authorize screen reports back through onActivityResult, whose
                // authorizeCallback call delivers the result to this listener.
                facebook.authorize(this,new String[] {"email", "publish_checkins", "publish_stream"},
 
                        new Facebook.DialogListener() {
 
                    @Override
 
                    public void onCancel() {
                    // Function to handle cancel event
                    	SharedPreferences.Editor prefsEditor = myPrefs.edit();
						// A cancelled login counts as no share, and logging out then closes the
						// activity.
						prefsEditor.putString("Share", "0");
                    	prefsEditor.commit();
						System.out.println("=====check score======"+" Login onCancel="+myPrefs.getString("Share", null));
						
						logoutFromFacebook();
                    }
 
                    @Override
 
                    public void onComplete(Bundle values) {
                    // Function to handle complete event
                    // Edit Preferences and update facebook acess_token
 
                        SharedPreferences.Editor editor = mPrefs.edit();
 
                        // Saving the token and expiry lets the next loginToFacebook skip authorize
                        // while the session is valid.
                        editor.putString("access_token",
 
                                facebook.getAccessToken());
 
                        editor.putLong("access_expires",
 
                                facebook.getAccessExpires());
 
                        editor.commit();
 
                        btnFbLogin.setVisibility(View.INVISIBLE);
                        postToWall();
                    }
 
                    @Override
 
                    public void onError(DialogError error) {

                    	// Errors are only printed, so the activity stays open and no Share value
                    	// is written.
                    	System.out.println("FBProjectActivity.loginToFacebook().new DialogListener() {...}.onError()");
                    // Function to handle error
 
                    }
 
                    @Override
 
                    public void onFacebookError(FacebookError fberror) {

                    	System.out.println("FBProjectActivity.loginToFacebook().new DialogListener() {...}.onFacebookError()");
                    // Function to handle Facebook errors
 
                    }
 
                });
 
            }
 
        }
 
    private void logout() 
    {
    }
    /**
     * Get Profile information by making request to Facebook Graph API
     * */
 
    public void getProfileInformation() {
 
    	// The listener runs off the UI thread, so the toast below goes through runOnUiThread.
    	mAsyncRunner.request("me", new AsyncFacebookRunner.RequestListener() {
 
            @Override
 
            public void onComplete(String response, Object state) {
 
            // getString throws JSONException when name or email is absent, so no toast is shown
            // then.
            try {
 
            // Facebook Profile JSON data
 
                JSONObject profile = new JSONObject(response);
  
                // getting name
 
                final String name = profile.getString("name");

                // getting email of the user
 
                final String email = profile.getString("email");
  
                runOnUiThread(new Runnable() {
 
                    @Override
 
                    public void run() {
 
                    	Toast.makeText(getApplicationContext(), "Name: " + name + "\nEmail: " + email, Toast.LENGTH_LONG).show();
 
                    }
 
                });
 
                } catch (JSONException e) {
 
                e.printStackTrace();
 
                }
 
            }

			// I/O, missing-resource, URL and Facebook failures are ignored without any message.
			@Override
			public void onIOException(IOException e, Object state) {
			}



			@Override
			public void onFileNotFoundException(FileNotFoundException e,
					Object state) {
			}



			@Override
			public void onMalformedURLException(MalformedURLException e,
					Object state) {
			}



			@Override
			public void onFacebookError(FacebookError e, Object state) {
			}
 
        });
 
    }
 
    /**
     *  Function to post to facebook wall
     * */
 
    public void postToWall(){
 
        // post on user's wall.
		Bundle params = new Bundle();

		params.putString("description", "I just scored:"+hScore+", Click to download for FREE and Beat my score!");
		params.putString("link", "https://play.google.com/store/apps/details?id=com.example.junglearmybomber");

		// Complete sets Share to "1" and cancel sets "0"; both then log out, which closes the
		// activity, while errors leave Share unchanged.
		facebook.dialog(FBProjectActivity.this, "feed", params,
				new Facebook.DialogListener() {

					@Override
					public void onFacebookError(FacebookError e) {
					}

					@Override
					public void onError(DialogError e) {
					}

					@Override
					public void onComplete(Bundle values) {
						SharedPreferences.Editor prefsEditor = myPrefs.edit();
						prefsEditor.putString("Share", "1");
                    	prefsEditor.commit();
                    	System.out.println("=====check score======"+" Post Wall onCOmplete="+myPrefs.getString("Share", null));
						logoutFromFacebook();
						
					}

					@Override
					public void onCancel() {
						SharedPreferences.Editor prefsEditor = myPrefs.edit();
						prefsEditor.putString("Share", "0");

                    	prefsEditor.commit();
						System.out.println("=====check score====== "+"Post Wall onCancel="+myPrefs.getString("Share", null));
						logoutFromFacebook();
					}

		});
		
    }
    /**
     * Clears the saved token so the next loginToFacebook must authorize again; mPrefs must already
     * be set.
     */
    public void logoutFromFacebook() {
 
    	SharedPreferences.Editor editor = mPrefs.edit();
 
        // Removed and committed before the network logout starts, so the local token is gone even
        // if that request fails.
        editor.remove("access_token");
 
        editor.remove("access_expires");
 
        editor.commit();
        // The logout request goes to the network, so it runs off the main thread.
        new Thread() {
        	public void run() {
        		try {
        			facebook.logout(getApplicationContext());
        		} catch (MalformedURLException e) {
        			e.printStackTrace();
        		} catch (IOException e) {
        			e.printStackTrace();
        		}
        	}
        }.start();
       
        // Runs without waiting for the logout request, so the activity always closes here.
        finish();
    }
 
    public void showAccessTokens(){
 
        String access_token = facebook.getAccessToken();
 
        // Shows "null" when no token has been set.
        Toast.makeText(getApplicationContext(), "Access Token: " + access_token, Toast.LENGTH_LONG).show();    
 
    }
 
    @Override
 
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
 
        // Passes the authorize screen's result back to the Facebook object; without this the
        // authorize listener is never called.
        facebook.authorizeCallback(requestCode, resultCode, data);
 
    }
 @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back records "0" for Share and logs out before closing.
        if( keyCode==KeyEvent.KEYCODE_BACK) { 
        	
        	 SharedPreferences.Editor prefsEditor = myPrefs.edit();
			 prefsEditor.putString("Share", "0");
        	 prefsEditor.commit();
        	 System.out.println("=====check score====== "+"Back onCancel="+myPrefs.getString("Share", null));
        	 logoutFromFacebook();      
        	 finish();
        }
        // Returns false for every key, so no key event is marked as consumed.
        return false;
    }
}
