/*
 * Defines a server-driven conversation. start sends the first request and reports the outcome to a
 * LicenseListener, handleCommand takes newline-separated commands from the UI, and close ends it.
 * ConversationUi is the view that the session drives for content, dialogs and progress.
 * ConversationDelegate is handed to an action so it can close the session, queue the next request,
 * and hold completion open with beginPending and endPending.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public interface Conversation {

    interface ConversationUi {
        void startActivity(Intent intent, ResultCallback<Bundle> completion);
        void showDialog(String url, Boolean externalBrowser);

        void loadContent(String baseUrl, String data, String mimeType);

        void hideProgress();
        void resetProgress();
        void showProgress();
    }

    interface ConversationDelegate {
        void close();

        void startActivity(Intent intent, ResultCallback<Bundle> completion);

        void completeRequest(String url, String returnUrl, Boolean externalBrowser);
        void setPendingRequest(String url, boolean firstLoad, boolean saveCookies, FormParams form);
        void beginPending();
        void endPending();
    }

    void close();

    void start(final Conversation.ConversationUi view, final String url, final FormParams params, final LicenseListener listener);

    boolean handleCommand(String commandString);
}
