/*
 * Starts conversation-based purchase flows and allows only one at a time through flowLock. Each
 * entry point tries to acquire the flag, wraps the outcome in a LicenseListener that releases it,
 * and starts a Conversation from the ComponentProvider. The Conversation gets a
 * ConversationActivity delegate as its UI and an encoded url. purchaseItem and startPurchase
 * report results as events on the LicenseManager, while startConversation forwards them to the
 * caller's listener.
 */
package unnamed;

import com.dorbetra.lme.cl.android.v2.LicenseManager;
import com.dorbetra.lme.cl.android.v2.LicensingException;
import com.dorbetra.lme.cl.android.v2.events.InappItemPurchaseCompletedEvent;
import com.dorbetra.lme.cl.android.v2.events.InappItemPurchaseFailedEvent;
import com.dorbetra.lme.cl.android.v2.managers.conversation.ConversationActivity;

public class InappPurchaseFlow implements PurchaseFlow {

    private static final String TAG = InappPurchaseFlow.class.getName();

    /**
     * Public so that PurchaseResultListener can release it. It must be released on every outcome,
     * or later flows are refused.
     */
    public final OneShotFlag flowLock = new OneShotFlag();
    private ComponentProvider components;
    private ServerApi transport;

    public InappPurchaseFlow(ComponentProvider components) {
        this.components = components;
        this.transport = components.getNotifier();
    }

    public void purchaseItem(final LicenseManager licenseManager, PurchaseRequest request) {
        // A second purchase started while one is running is dropped silently, with no event.
        if (!flowLock.tryAcquire()) {
            return;
        }

        LicenseListener listener = new LicenseListener() {
            @Override
            public void onSuccess() {
                flowLock.release();
                licenseManager.raiseEvent(new InappItemPurchaseCompletedEvent());
            }

            @Override
            public void onLicenseError(LicensingException error) {
                flowLock.release();
                licenseManager.raiseEvent(new InappItemPurchaseFailedEvent(error));
            }
        };

        Conversation conversation = components.getConversation();
        ConversationActivity.ConversationDelegate delegate = new ConversationActivity.ConversationDelegate(components, licenseManager.getContext(), conversation, false);

        FormParams params = new FormParams();
        // The request is sent as the itemPurchaseCart form field to the fixed flow dispatcher
        // path.
        params.put("itemPurchaseCart", request);

        conversation.start(delegate, transport.encodeValue("/cl/flowDispatcher.do?action=purchaseItem"),
                params, listener);
    }

    public void startPurchase(final LicenseManager licenseManager, String url, FormParams param) {
        if (!flowLock.tryAcquire()) {
            return;
        }

        // Releases the flag and raises PurchaseCompletedEvent or PurchaseFailedEvent.
        LicenseListener listener = new PurchaseResultListener(this, licenseManager);

        Conversation conversation = components.getConversation();
        conversation.start(new ConversationActivity.ConversationDelegate(components,
                        licenseManager.getContext(), conversation, false),
                transport.encodeValue(url), null, listener);
    }

    public void startConversation(final LicenseManager licenseManager, String url, final FormParams params, final LicenseListener listener) {

        // A busy flow is not dropped here: the caller's listener, if any, gets
        // ConversationAlreadyInProgress.
        if (flowLock.tryAcquire()) {
            LicenseListener completion = new LicenseListener() {
                @Override
                public void onSuccess() {
                    flowLock.release();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onLicenseError(LicensingException error) {
                    flowLock.release();
                    if (listener != null) {
                        listener.onLicenseError(error);
                    }
                }
            };

            Conversation conversation = components.getConversation();
            conversation.start(new ConversationActivity.ConversationDelegate(components, licenseManager.getContext(), conversation, false), transport.encodeValue(url), params, completion);

        } else {
            if (listener != null) {
                listener.onLicenseError(new LicensingException(LicensingException.Code.ConversationAlreadyInProgress));
            }
        }
    }
}
