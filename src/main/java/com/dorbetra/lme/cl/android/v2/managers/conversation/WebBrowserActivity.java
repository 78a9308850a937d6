package com.dorbetra.lme.cl.android.v2.managers.conversation;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import unnamed.ComponentProvider;

/**
 * Inner WebBrowser used to display HTML pages.
 *
 */
public class WebBrowserActivity extends Activity {

    /**
     * Licensing component provider (session manager) singleton, handed over to the new activity.
     */
    static ComponentProvider session;

    /**
     * Track back presses.
     */
    private boolean backPressed;

    /**
     * Finishes the browser when an lme scheme url is loaded.
     */
    final class WebBrowserViewClient extends WebViewClient {

        // parent component
        private WebBrowserActivity activity;

        private WebBrowserViewClient() {
            this.activity = WebBrowserActivity.this;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // an lme scheme url closes the browser
            if (url.matches("^lme[a-zA-Z0-9-+.]*://.*")) {
                // The browser finishes instead of loading the link, and returning true cancels the
                // load. onDestroy then reports backPressed as false.
                activity.finish();
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super, which finishes the activity, so onDestroy sees it.
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // if we have a data uri
        if (getIntent().getData() != null) {
            // Without a data URI no content view is set and the activity stays blank.
            Uri uri = getIntent().getData();

            // create the layout
            LinearLayout layout = new LinearLayout(WebBrowserActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(params);

            // create the webview
            WebView webView = new WebView(WebBrowserActivity.this);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(params2);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebBrowserViewClient());

            webView.getSettings().setJavaScriptEnabled(true); // enable JavaScript

            layout.addView(webView);
            setContentView(layout);
            webView.loadUrl(uri.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // when finishing, pass on whether the browser was left with the back button
        if (isFinishing()) {
            // session is set by the delegate before this activity starts. The listener learns
            // whether the browser was left with the back button (true) or closed by an lme link
            // (false).
            session.getPreferences().notifyStateChanged(backPressed);
        }
    }
}
