/*
 * A ConversationDelegate that does nothing on every call except startActivity, which reports a
 * null result at once so a waiting caller still gets its callback.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public class NoOpConversationDelegate implements Conversation.ConversationDelegate {

    private static final String TAG = NoOpConversationDelegate.class.getSimpleName();

    @Override
    public void close() {
    }

    @Override
    public void startActivity(Intent intent, ResultCallback<Bundle> resultCallback) {
        // The callback receives null, as if the activity returned no data.
        if (resultCallback != null) {
            resultCallback.onResult(null);
        }
    }

    @Override
    public void completeRequest(String url, String returnUrl, Boolean externalBrowser) {
    }

    @Override
    public void setPendingRequest(String url, boolean replaceHistory, boolean saveCookies, FormParams form) {
    }

    /**
     * No counting happens here, so no completion is ever reported through this delegate.
     */
    @Override
    public void beginPending() {
    }

    @Override
    public void endPending() {
    }
}
