package com.dorbetra.lme.cl.android.v2.managers.conversation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.net.MalformedURLException;
import java.net.URL;

import unnamed.LicensingComponent;
import unnamed.Conversation;
import unnamed.Preferences;
import unnamed.ResultCallback;
import unnamed.TextScanner;
import unnamed.ComponentProvider;

/**
 * Custom activity displaying a conversation in an HTML activity.
 *
 */
public class ConversationActivity extends Activity {

    /**
     * Class logging tag.
     */
    private static final String TAG = ConversationActivity.class.getSimpleName();

    /**
     * Used to respond to instance callbacks.
     */
    static ConversationDelegate delegateHolder;

    /**
     * Licensing component provider (session manager) singleton, handed over to the new activity.
     */
    static ComponentProvider managerHolder;

    /**
     * Container holding the web view.
     */
    private LinearLayout layout;

    /**
     * Web view object used to display the conversation html.
     */
    private WebView webView;

    /**
     * Listener for activity callbacks.
     */
    private ConversationDelegate listener = delegateHolder;

    /**
     * Session manager singleton.
     */
    private ComponentProvider manager = managerHolder;

    /**
     * Updates the background color once a page is loaded, ignores empty and "#" links, and opens
     * links to other sites in the browser, away from the page's external interface.
     */
    final class ConversationWebViewClient extends WebViewClient {
        /**
         * Runs after every page load, including content loaded through loadDataWithBaseURL.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // The script reads the body's computed background colour and passes it to setBg
            // through the "external" interface registered in onCreate. This makes the layout
            // around the web view match the page.
            super.onPageFinished(view, url);
            // update the background color of the view when the page is loaded
            view.loadUrl("javascript:window.external.setBg(getComputedStyle(document.getElementsByTagName('body')[0], null).getPropertyValue('background-color'));");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Uri.getHost returns null for relative and schemeless links, so those skip the
            // external check.
            String host = Uri.parse(url).getHost();
            // Both http and https start with "http". A link whose host differs from the host of
            // the delegate's baseUrl opens in the system browser and is not loaded here. Same-host
            // links stay in the web view.
            if (url.startsWith("http") && host != null && !host.equals(Uri.parse(listener.baseUrl).getHost())) {
                listener.showDialog(url, true);
                return true;
            }
            // Returning true stops empty and "#" links from loading; any other link loads in this
            // web view.
            return "".equals(url) || "#".equals(url);
        }
    }

    /**
     * Exposed to page scripts as window.external. Only methods marked with JavascriptInterface are
     * reachable from JavaScript.
     */
    public class ExternalJsInterface implements LicensingComponent {

        /**
         * Called on the web view's JavaScript thread, not on the UI thread.
         */
        @JavascriptInterface
        public void setBg(String color) {
            try {
                // Parsed before posting, so parse errors are thrown here and caught below rather
                // than on the UI thread.
                final int finalColor = parseColor(color);

                // Views may only be touched on the UI thread, hence the post.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().layout.setBackgroundColor(finalColor);
                    }
                });
            }

            catch (Exception e) {
                // unparsable color: the background is left unchanged
            }
        }

        /**
         * Commands from the page run on the UI thread and go straight to the conversation through
         * the delegate; no filtering happens here.
         */
        @JavascriptInterface
        public void notify(final String command) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    //will run on UI thread
                    getActivity().listener.handleCommand(command);
                }
            });
        }

        /**
         * Parses a JS color string (rgb, rgba or hex code) and returns an Android color integer.
         * Alpha is ignored (the color is considered fully opaque).
         *
         * @param color The string representation of the color.
         * @return The parsed color.
         */
        protected int parseColor(String color) {
            int parsedColor;

            // Trimmed and lower-cased first, so upper-case names and surrounding spaces still
            // match the checks below.
            TextScanner colorScanner = new TextScanner(color.trim().toLowerCase(), true);
            String token = colorScanner.nextToken();

            // if rgb
            if ("rgb".equals(token)) {
                colorScanner.nextChar(); // consume (
                int r = Integer.parseInt(colorScanner.nextToken());
                colorScanner.nextChar(); // consume ,
                int g = Integer.parseInt(colorScanner.nextToken());
                colorScanner.nextChar(); // consume ,
                int b = Integer.parseInt(colorScanner.nextToken());
                // Color.rgb always sets alpha to 255, and the components are not range-checked
                // here.
                parsedColor = Color.rgb(r, g, b);
            }

            // if rgba
            else if ("rgba".equals(token)) {
                colorScanner.nextChar(); // consume (
                int r = Integer.parseInt(colorScanner.nextToken());
                colorScanner.nextChar(); // consume ,
                int g = Integer.parseInt(colorScanner.nextToken());
                colorScanner.nextChar(); // consume ,
                int b = Integer.parseInt(colorScanner.nextToken());
                parsedColor = Color.rgb(r, g, b);
            }

            // assume an RGB hex code
            else if (colorScanner.nextChar() == '#') {
                // For "#1a2b3c" the hex digits parse to 0x1A2B3C.
                int parsedInt = Integer.parseInt(colorScanner.nextToken(), 16);
                // Shifts and masks split the value into bytes: 0x1A2B3C gives r 26, g 43, b 60.
                parsedColor = Color.rgb(parsedInt >> 16 & 0xFF, parsedInt >> 8 & 0xFF, parsedInt & 0xFF);
            }

            // did not get anything
            else {
                // Any other input ends here; setBg catches this and leaves the background
                // unchanged.
                throw new NumberFormatException("Unparsable color");
            }

            return parsedColor;
        }

        /**
         * Lets the Runnables above reach the outer activity's private fields.
         */
        final ConversationActivity getActivity() {
            return ConversationActivity.this;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // is this a conversation sub-activity request?
        if (requestCode == 2) {
            // which result did we get?
            switch (resultCode) {
                // Code 2 is the request code the delegate passes to startActivityForResult; other
                // request codes are ignored.
                case Activity.RESULT_OK:
                    if (listener.callback != null) {
                        // The callback receives the result extras, or null if the sub-activity
                        // returned no intent.
                        listener.callback.onResult(data != null ? data.getExtras() : null);
                    }

                    break;

                default:
                    // Cancel and any other result code report null, so the callback cannot tell a
                    // cancel from an OK without extras.
                    if (listener.callback != null) {
                        listener.callback.onResult(null);
                    }

                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // create the layout
        layout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);

        // create the webview
        webView = new WebView(this);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params2);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new ConversationWebViewClient());

        // The name must match window.external in the onPageFinished script and in page calls to
        // notify.
        webView.addJavascriptInterface(new ExternalJsInterface(), "external");
        // Needed both for page scripts and for the background-colour script run after each load.
        webView.getSettings().setJavaScriptEnabled(true);

        layout.addView(webView);
        setContentView(layout);

        // Must come after the web view exists, because attach may load buffered content into it or
        // start a buffered intent. listener was copied from delegateHolder when this instance was
        // constructed.
        listener.attach(this);
    }

    @Override
    protected void onDestroy() {
        // detach the listener when we are finishing
        if (isFinishing()) {
            // isFinishing is false when the activity is destroyed only to be recreated, so the
            // conversation is closed only on a real exit.
            listener.release();
        }

        super.onDestroy();
    }

    /**
     * Used to respond to instance callbacks.
     */
    public static final class ConversationDelegate implements Conversation.ConversationUi {

        /**
         * Activity onward callback object, used to forward sub-activity results.
         */
        ResultCallback<Bundle> callback;

        /**
         * Registered activity context.
         */
        private Context context;

        /**
         * Activity loading status.
         */
        private boolean launching;

        /**
         * Content to load, saved until the activity is attached.
         */
        private String data;
        private String baseUrl;
        private String mimeType;

        /**
         * A request to start an activity was made while the activity was not attached yet.
         */
        private Intent pendingIntent;

        /**
         * Registered controller activity context.
         */
        private ConversationActivity activity;

        /**
         * Display a progress dialog.
         */
        private ProgressDialog progressDialog;

        /**
         * Licensing component provider (session manager) singleton.
         */
        private final ComponentProvider provider;

        /**
         * The conversation to act as listener for UI events.
         */
        private final Conversation conversation;

        /**
         * Used to skip the displaying of the progress dialog.
         */
        private boolean dialogEnabled;

        /**
         * Used to finish the activity as soon as it is attached, supposedly before it is started.
         */
        private boolean finishRequested;

        /**
         * The context starts every activity below and hosts the spinner until an activity is
         * attached.
         */
        public ConversationDelegate(ComponentProvider session, Context context, Conversation conversation, boolean dialogEnabled) {
            this.provider = session;
            this.context = context;
            this.conversation = conversation;
            this.dialogEnabled = dialogEnabled;
        }

        /**
         * Dismiss the progress dialog and kill the activity.
         */
        private void dismissAndFinish() {
            // remove the progress dialog
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            // kill the activity
            if (activity != null) {
                activity.finish();
                activity = null;
            }
        }

        /**
         * If needed, launch an activity with context to display the conversation's html.
         *
         * @return True if the activity is not attached yet.
         */
        private boolean launchActivity() {
            // Returns true both when a launch starts now and when one is already under way, so
            // callers must buffer their work for attach.
            boolean activityMissing = true;

            if (activity == null) {
                // create the activity unless it is already launching
                if (!launching) {
                    // Set before starting, so repeated calls during the launch start only one
                    // activity.
                    launching = true;
                    // The static holders must be set before startActivity, because the new
                    // instance copies them in its field initializers when the framework constructs
                    // it.
                    delegateHolder = this;
                    managerHolder = provider;
                    Intent intent = new Intent(context, ConversationActivity.class);
                    // Required when starting an activity from a context that is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

            else {
                activityMissing = false;
            }

            return activityMissing;
        }

        /**
         * Called when the controller activity exits.
         */
        protected void release() {
            // Cleared so later calls relaunch or buffer instead of using a destroyed activity.
            activity = null;
            conversation.close();
        }

        /**
         * Do any post-start work for the conversation activity.
         *
         * @param activity Activity that has been created.
         */
        protected void attach(ConversationActivity activity) {
            this.activity = activity;

            // if we should finish the activity
            if (finishRequested) {
                // A hideProgress call before attach wins: the activity is finished at once, and
                // any buffered intent and content are left unused.
                dismissAndFinish();
            }

            // otherwise, handle initialization
            else {
                // start the requested intent as a sub-activity
                if (pendingIntent != null) {
                    // start this sub-activity and return to the linked listener when done
                    activity.startActivityForResult(pendingIntent, 2);
                    // Cleared so the same intent is not started again by a later attach.
                    pendingIntent = null;
                }

                // load the content via the main activity
                if (data != null) {
                    // data is kept after loading, so a later attach loads it again.
                    activity.webView.loadDataWithBaseURL(baseUrl, data, mimeType, "UTF-8", "about:blank");

                    // parse the url
                    try {
                        // used for HTTP challenge authentication
                        Preferences config = activity.manager.getConfig();
                        // The web view answers HTTP auth challenges from the baseUrl host with the
                        // distribution id and the hashed distribution key; the realm is empty.
                        String username = config.getDistributionId();
                        String password = activity.manager.getPasswordHasher().hash(config.getDistributionKey());
                        // A null or malformed baseUrl throws here after the content is already
                        // loaded, and the page then shows without credentials.
                        URL uri = new URL(baseUrl);

                        // set the username and password in the HTTP challenge handler
                        activity.webView.setHttpAuthUsernamePassword(uri.getHost(), "", username, password);
                    }

                    // cannot parse the url
                    catch (MalformedURLException e) {
                    }
                }
            }
        }

        /**
         * Called on the UI thread from the page's notify call.
         */
        protected void handleCommand(String command) {
            conversation.handleCommand(command);
        }

        @Override
        public void showDialog(String url, Boolean external) {
            Intent intent;

            // If we need to open the linked url in an external browser
            if(external) {

                // launch the web browser
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Needed because context need not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            else {
                intent = new Intent(context, WebBrowserActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));

                // launch a WebView activity
                WebBrowserActivity.session = provider;
                // WebBrowserActivity reads the provider from its static field when it finishes, so
                // the field is set before the start.
                context.startActivity(intent);
            }
        }

        /**
         * Display static HTML content to the user.
         *
         * @param baseUrl The base URL.
         * @param data The HTML code of the page to display.
         * @param mimeType The respective HTML mime type.
         */
        @Override
        public void loadContent(String baseUrl, String data, String mimeType) {
            // save the parameters in case webview isn't launched yet
            this.baseUrl = baseUrl;
            // Kept even when the activity is attached, so a later attach can load the same
            // content.
            this.data = data;
            this.mimeType = mimeType;

            // force display when we load content!
            dialogEnabled = false;

            // if the activity is already attached
            if (!launchActivity()) {
                // Same loading and credential steps as in attach; a change to one must be repeated
                // in the other.
                activity.webView.loadDataWithBaseURL(baseUrl, data, mimeType, "UTF-8", "about:blank");

                // parse the url
                try {
                    // used for HTTP challenge authentication
                    Preferences config = activity.manager.getConfig();
                    String username = config.getDistributionId();
                    String password = activity.manager.getPasswordHasher().hash(config.getDistributionKey());
                    URL uri = new URL(baseUrl);

                    // set the username and password in the HTTP challenge handler
                    activity.webView.setHttpAuthUsernamePassword(uri.getHost(), "", username, password);
                }

                // cannot parse the url
                catch (MalformedURLException e) {
                }
            }
        }

        /**
         * Process incoming activity content.
         *
         * @param intent Activity intent to start as a sub-activity.
         * @param callback Return callback object.
         */
        @Override
        public void startActivity(Intent intent, ResultCallback<Bundle> callback) {
            // set the callback before anything
            this.callback = callback;

            // launch the activity if required
            if (launchActivity()) {
                // save the intent
                pendingIntent = intent;
            }

            // if the activity is already running
            else {
                // start this sub-activity and return to the linked listener when done
                activity.startActivityForResult(intent, 2);
                // Only one intent is buffered before attach, and a second call during launch
                // replaces it. Here the activity is attached, so nothing stays buffered.
                pendingIntent = null;
            }
        }

        /**
         * Hide the progress spinner and finish the activity.
         */
        @Override
        public void hideProgress() {
            // Set before finishing, so an activity that attaches later is finished at once. The
            // flag is never cleared, so this applies to every later attach.
            finishRequested = true;
            dismissAndFinish();
        }

        /**
         * Dismiss the displayed spinner.
         */
        @Override
        public synchronized void resetProgress() {
            // Synchronized with showProgress, so the null check and creation there cannot
            // interleave with this dismiss.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        /**
         * Display a progress spinner unless it is skipped or already shown.
         */
        @Override
        public synchronized void showProgress() {
            // The spinner shows only while dialogEnabled is false. loadContent clears it, so a
            // delegate built with true shows no spinner until content is loaded.
            if (!dialogEnabled) {
                if (progressDialog == null) {
                    // Prefers the attached activity as the dialog's window and falls back to the
                    // registered context.
                    Context context = (activity != null) ? activity : this.context;

                    // Failures are swallowed. If show itself throws, progressDialog stays null and
                    // the next call tries again.
                    try {
                        progressDialog = ProgressDialog.show(context, "", "Please wait…", false);
                        progressDialog.setCancelable(false);
                        // Clearing the dim flag leaves the content behind the spinner undimmed.
                        progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
