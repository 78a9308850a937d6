/*
 * Runs one conversation with the server. Each request goes through ServerApi with a cookie store
 * shared across the session. Each response is split into html, which is shown in the view, and
 * xml, which ServiceDispatcher resolves into an LmlData page whose actions run next. When an
 * action block finishes, the session sends any url the action queued, otherwise the block's own
 * action url. It finishes successfully when there is neither html nor a next step. The finished
 * flag ensures the listener hears at most one outcome.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.dorbetra.lme.cl.android.v2.LicensingException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.BasicCookieStore;

public class ConversationSession implements Conversation, ResponseCallback {

    private static final String TAG = ConversationSession.class.getSimpleName();

    private ConversationUi view;
    private LicenseListener listener;

    /**
     * The same store is passed with every request of the session.
     */
    private CookieStore cookieStore = new BasicCookieStore();
    /**
     * The next request, queued by start or an action delegate. sendRequest clears it and
     * pendingParams once the request is handed off.
     */
    private String pendingUrl;
    private FormParams pendingParams;
    /**
     * Starts true for the opening request and becomes false after each send, unless a delegate
     * sets it again.
     */
    private boolean firstLoad = true;
    private boolean saveCookies = true;
    /**
     * When set, sendRequest finishes the conversation instead of sending.
     */
    private boolean closed;
    private boolean finished;

    /**
     * The last resolved page. The event command reads it, so it is null until a first response has
     * been handled.
     */
    private LmlData page;

    private ServiceDispatcher dispatcher;
    private ServerApi transport;
    private ComponentProvider components;

    public ConversationSession(ComponentProvider components) {
        this.components = components;
        this.dispatcher = components.getServiceDispatcher();
        this.transport = components.getNotifier();
    }

    /**
     * Only the first call has any effect; a null error means success.
     */
    void finish(LicensingException error) {
        if (!finished) {
            finished = true;
            view.hideProgress();
            if (error != null) {
                if (listener != null) {
                    listener.onLicenseError(error);
                }
            } else {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        }
    }

    private void sendRequest(final String url, final String query) {
        try {
            // A closed session or an empty url ends the conversation successfully. The close
            // command relies on this by passing null.
            if (closed || url == null || url.length() == 0) {
                finish(null);
            } else {
                final FormParams formParams = new FormParams();
                if (query != null) {
                    ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
                    // The query is parsed as UTF-8 form-encoded pairs. A key without a value gets
                    // "", so "a&b=2" gives a="" and b="2".
                    URLEncodedUtils.parse(pairs, new Scanner(query), "UTF-8");
                    for (NameValuePair pair : pairs) {
                        String value = pair.getValue();
                        if (value == null) {
                            value = "";
                        }
                        formParams.put(pair.getName(), value);
                    }
                }
                // Pending params from start or setPendingRequest are added after the query pairs.
                if (pendingParams != null) {
                    formParams.addAll(pendingParams);
                }
                view.showProgress();
                transport.sendRequest(url, formParams, this, saveCookies, firstLoad, cookieStore);
                // The flags and pending fields are reset only after the hand-off. If anything
                // above throws, the conversation ends with ConnectionError.
                firstLoad = false;
                saveCookies = true;
                pendingParams = null;
                pendingUrl = null;
            }
        } catch (Exception ex) {
            finish(new LicensingException(LicensingException.Code.ConnectionError, ex));
        }
    }

    private void runAction(final ActionBlock action, CompletionCallback completion) {
        // The outer beginPending/endPending pair keeps the count above zero while dispatch runs.
        // The count goes 1, then possibly 2 and back to 1 inside dispatch, then 0 on the final
        // endPending, so onActionCompleted fires once, after dispatch returns and every step the
        // action opened has ended.
        final ConversationDelegateImpl delegate = new ConversationDelegateImpl(action, completion);
        delegate.beginPending();
        dispatcher.dispatch(action, delegate);
        delegate.endPending();
    }

    /**
     * Picks the next step: a queued url first, then the block's action url. A block with no action
     * on an open session reports no next step.
     */
    void onActionCompleted(final ActionBlock action, final CompletionCallback completion) {
        boolean actionAvailable = true;
        if (pendingUrl != null) {
            sendRequest(pendingUrl, null);
        } else if (!closed && action.getAction() == null) {
            actionAvailable = false;
        } else {
            // When closed, this branch still calls sendRequest, and the closed flag makes it
            // finish.
            sendRequest(action.getAction(), null);
        }

        if (completion != null) {
            completion.onComplete(actionAvailable);
        }
    }

    /**
     * Finishing with PurchaseCanceled first means later finish calls, including the one from
     * sendRequest, are ignored.
     */
    public void close() {
        closed = true;
        finish(new LicensingException(LicensingException.Code.PurchaseCanceled, "Conversation was closed by user"));
    }

    public void start(Conversation.ConversationUi view, final String url, final FormParams params, LicenseListener listener) {
        this.view = view;

        // The initial url goes through the pending fields, so the params are attached to it and
        // cleared afterwards.
        this.pendingUrl = url;
        this.pendingParams = params;
        this.listener = listener;

        sendRequest(pendingUrl, null);
    }

    public void onError(final Exception error) {
        view.resetProgress();
        finish(new LicensingException(LicensingException.Code.ConnectionError, error));
    }

    /**
     * Multipart sections and single bodies are keyed by Content-Type; the last html and
     * xml sections found are used.
     */
    public boolean onResponse(final ServerResponse response) {
        Map<String, String> sections = new HashMap<String, String>();
        String html = null;
        String xml = null;

        if (transport.isMultipart(response)) {
            MultipartResponse multipart = transport.parseMultipart(response);
            for (MultipartPart part : multipart.getParts()) {
                sections.put(part.getContentType(), part.getContent());
            }
        } else {
            sections.put(response.getHeader("Content-Type"), response.getContent());
        }

        // Matching is by case-insensitive substring and html is tested first, so
        // application/xhtml+xml counts as html, not xml.
        for (String mime : sections.keySet()) {
            String lower = mime.toLowerCase();
            if (lower.contains("html")) {
                html = sections.get(mime);
            } else if (lower.contains("xml")) {
                xml = sections.get(mime);
            }
        }

        view.resetProgress();
        String url = response.getUrl();

        // Once finished, a response still resets progress but is otherwise ignored.
        if (!finished) {
            if (html != null) {
                view.loadContent(url, html, "text/html");
            }

            if (xml != null) {
                try {
                    page = dispatcher.resolve(xml);
                } catch (ParseException e) {
                    // A page that fails to parse ends the conversation, and no actions run.
                    finish(new LicensingException(LicensingException.Code.ServerError, e));
                    return true;
                }
            } else {
                // Without xml an empty page is used, so the action step still runs and can finish
                // the conversation through NoNextStepCallback.
                page = LmlData.createEmpty();
            }

            // NoNextStepCallback finishes successfully only when no html was shown and the actions
            // led to no further request.
            runAction(page.getActions(), new NoNextStepCallback(this, html));
        }

        return true;
    }

    /**
     * A command is a keyword followed by newline-separated arguments; for example
     * "postform\n/url\na=1" sends /url with form a=1. It returns false for a known keyword with
     * the wrong number of parts or for an unknown non-empty keyword, and true for an empty
     * command.
     */
    public boolean handleCommand(final String command) {
        String[] parts = command.split("\n");

        if (parts[0].equals("pageLoaded")) {
            if (parts.length != 1) {
                return false;
            }
            return true;
        }

        if (parts[0].equals("goto")) {
            if (parts.length != 2) {
                return false;
            }
            sendRequest(parts[1], null);
            return true;
        }

        if (parts[0].equals("postform")) {
            if (parts.length == 2) {
                sendRequest(parts[1], null);
                return true;
            } else if (parts.length == 3) {
                sendRequest(parts[1], parts[2]);
                return true;
            } else {
                return false;
            }
        }

        if (parts[0].equals("close")) {
            if (parts.length != 1) {
                return false;
            }

            sendRequest(null, null);
            return true;
        }

        if (parts[0].equals("event")) {
            if (parts.length != 2) {
                return false;
            }
            // An event name missing from the current page is accepted but does nothing.
            if (page.getEvents().containsKey(parts[1])) {
                runAction(page.getEvents().get(parts[1]), null);
            } else {
                new StringBuilder("Unknown event ").append(parts[1]);
            }
            return true;
        }

        if (parts[0].length() > 0) {
            new StringBuilder("Unknown command ").append(parts[0]);
            return false;
        }

        return true;
    }


    /**
     * One delegate is created per action run. It counts pending steps and reports completion once,
     * when the count returns to zero.
     */
    final class ConversationDelegateImpl implements Conversation.ConversationDelegate {

        private ConversationSession owner = ConversationSession.this;
        private ActionBlock action;
        private CompletionCallback completion;

        private int pendingCount;

        public ConversationDelegateImpl(ActionBlock action, CompletionCallback completion) {
            this.action = action;
            this.completion = completion;
        }

        @Override
        public void close() {
            // Only marks the session closed; the next sendRequest then finishes it.
            owner.closed = true;
        }

        @Override
        public void startActivity(Intent intent, ResultCallback<Bundle> callback) {
            owner.view.startActivity(intent, callback);
        }

        @Override
        public void completeRequest(String url, final String returnUrl, final Boolean externalBrowser) {

            final AppStateMonitor appStateMonitor = components.getPreferences();

            // In the in-app browser, completion waits for the next app state change; moving to the
            // background then also queues the return url.
            if (externalBrowser) {
                // With an external browser the return url is queued at once, and completion is not
                // held back.
                setPendingRequest(returnUrl, true, true, null);

            } else {
                final ConversationDelegateImpl delegate = this;
                appStateMonitor.addListener(new AppStateMonitor.Listener() {
                    public void onStateChanged(boolean movedToForeground) {
                        // The listener removes itself, so it reacts to a single state change.
                        appStateMonitor.removeListener(this);

                        if (!movedToForeground) {
                            delegate.setPendingRequest(returnUrl, true, true, null);
                        }

                        // Balances the beginPending below, which lets the action complete after
                        // that change.
                        delegate.endPending();
                    }
                });

                beginPending();
            }

            owner.view.showDialog(url, externalBrowser);
        }

        @Override
        public void setPendingRequest(String url, boolean replaceSession, boolean save, FormParams form) {
            // Overwrites any earlier queued request. replaceSession becomes firstLoad for the next
            // send.
            owner.pendingUrl = url;
            owner.firstLoad = replaceSession;
            owner.saveCookies = save;
            owner.pendingParams = form;
        }

        @Override
        public void beginPending() {
            // Each beginPending must be matched by exactly one endPending.
            pendingCount++;
        }

        @Override
        public synchronized void endPending() {
            --pendingCount;

            // Completion fires only on reaching exactly zero; a count pushed below zero never
            // fires.
            if (pendingCount == 0) {
                owner.onActionCompleted(action, completion);
            }
        }
    }

    /**
     * hasNextStep is false only when an open session's block had no action url and nothing was
     * queued.
     */
    interface CompletionCallback {
        void onComplete(boolean hasNextStep);
    }
}
