/*
 * Ties a Context and an optional listener to collaborators taken from one process-wide component
 * provider, and drives initialization, authentication, license checks, catalog loading and
 * purchases through them. The provider, the initialized flag and the listener set are static, so
 * every instance shares them. The first constructor call fixes the provider, and the first
 * initWithParams call sets the flag. The gated request methods do nothing until initWithParams has
 * run and the license provider is ready. Results are delivered as events, either to this
 * instance's listener or to every registered listener.
 */
package com.dorbetra.lme.cl.android.v2;

import android.content.Context;

import com.dorbetra.lme.cl.android.v2.events.AuthenticationCompletedEvent;
import com.dorbetra.lme.cl.android.v2.events.AuthenticationFailedEvent;
import com.dorbetra.lme.cl.android.v2.events.GlobalEvent;
import com.dorbetra.lme.cl.android.v2.events.InappCatalogFailedEvent;
import com.dorbetra.lme.cl.android.v2.events.InappCatalogReceivedEvent;
import com.dorbetra.lme.cl.android.v2.events.ResponseEvent;

import java.util.HashSet;
import java.util.Set;

import unnamed.Authenticator;
import unnamed.ComponentProvider;
import unnamed.ComponentRegistry;
import unnamed.InappOfferSource;
import unnamed.LicenseCallback;
import unnamed.LicenseListener;
import unnamed.LicenseProvider;
import unnamed.LicensingComponent;
import unnamed.PurchaseFlow;
import unnamed.PurchaseHistory;
import unnamed.PurchaseLineItem;
import unnamed.PurchaseRequest;
import unnamed.PurchaseService;
import unnamed.Preferences;

public class LicenseManager implements LicensingComponent {

    private static final String TAG = LicenseManager.class.getName();

    // state shared by all instances
    private static boolean initialized = false;
    /**
     * Only the first constructor call sets this; providers passed to later constructors are
     * ignored.
     */
    private static ComponentProvider factory = null;

    // listener management
    private static Set<ILicensingListener> listeners = new HashSet<ILicensingListener>();

    // collaborators obtained from the component provider
    private Authenticator session;
    private Preferences settings;
    private LicenseProvider licenseStore;
    private InappOfferSource catalogService;
    private PurchaseFlow flowDispatcher;
    private PurchaseService purchaseService;

    // context-level shared state
    private ILicensingListener listener;
    private Context context;

    private LicenseManager(Context ctx, ILicensingListener listener) {
        this(ctx, listener, null);
    }

    /**
     * Throws for a null Context. Otherwise it resolves every collaborator from the shared provider
     * and records the listener, which must not already be in the shared set.
     */
    public LicenseManager(Context ctx, ILicensingListener listener, ComponentProvider provider) {
        if (ctx == null) {
            throw new IllegalArgumentException("Context may not be null");
        }

        // plug in the component provider once
        synchronized (getClass()) {
            // Checked under a class lock so that two threads constructing at once cannot both
            // install a provider.
            if (factory == null) {
                factory = provider == null ? new ComponentRegistry(ctx.getApplicationContext()) : provider;
            }
        }

        // fill in the gaps
        session = factory.getAuthenticator();
        settings = factory.getConfig();
        licenseStore = factory.getLicenseProvider();
        catalogService = factory.getInappOfferSource();
        flowDispatcher = factory.getLocator();
        purchaseService = factory.getSender();

        // a listener may only be registered once
        if (listener != null) {
            // Membership follows the listener's equals/hashCode. Registering the same listener
            // again without calling unregister first throws.
            if (listeners.contains(listener)) {
                throw new IllegalArgumentException(listener + " is already registered");
            }

            listeners.add(listener);
        }

        this.listener = listener;
        this.context = ctx;
    }

    /**
     * Returns true only when initWithParams has run and the license provider reports itself
     * initialized. If initialization has run but the provider is not ready, it starts a license
     * check and returns false. Before initWithParams it does nothing and returns false.
     */
    private boolean ensureAuthenticated() {
        boolean authenticated = false;

        if (initialized) {
            if (licenseStore.isInitialized()) {
                authenticated = true;
            }
            else {
                licenseStore.startLicenseCheck(this);
            }
        }

        return authenticated;
    }

    // broadcast an event to all registered listeners
    public static void raiseEvent(GlobalEvent e) {
        // Reaches every listener registered by any instance, unlike the instance raiseEvent, which
        // reaches only this instance's listener.
        for (ILicensingListener listener : listeners) {
            listener.onLicensingEvent(e);
        }
    }

    /**
     * Static method to bind a Context that is also a listener with a new LicenseManager instance.
     */
    public static <T extends Context & ILicensingListener> LicenseManager register(T ctx) {
        if (ctx == null) {
            throw new IllegalArgumentException("Bound object may not be null");
        }

        // Passes the same object as both the Context and the listener.
        return register(ctx, (ILicensingListener) ctx);
    }

    public static LicenseManager register(Context ctx, ILicensingListener listener) {
        return new LicenseManager(ctx, listener);
    }

    public Context getContext() {
        return context;
    }

    public License getLicense() {
        // authenticate
        ensureAuthenticated();

        // The ensureAuthenticated result is ignored here: the provider's current license is
        // returned even when a license check has just been started.
        return licenseStore.getLicense();
    }

    public InappOfferPurchasedItems getPurchasedItems() {
        // authenticate
        ensureAuthenticated();

        PurchaseHistory purchases = purchaseService.getHistory();
        return new InappOfferPurchasedItems(purchases);
    }

    public void initWithParams(String consumerId, String consumerKey, String serverUrl) {
        // The default cache duration is 48 × 3600 × 1000 = 172,800,000 ms (48 hours), which fits
        // in an int. Consumer tokens are off.
        initWithParams(consumerId, consumerKey, serverUrl, 48 * 3600 * 1000, false);
    }

    /**
     * The first call stores the settings and starts the license provider. Later calls must repeat
     * the same ID, key and server URL or they throw; cacheDuration and tokenOnConsumer are not
     * checked on those later calls.
     */
    public void initWithParams(String consumerId, String consumerKey, String serverUrl, long cacheDuration, boolean tokenOnConsumer) {
        boolean tamperingDetected = false;

        if ((consumerId == null) || (consumerKey == null) || (serverUrl == null)) {
            throw new IllegalArgumentException("Initialization parameters should not be null");
        }

        if (initialized) {
            // Compares against the stored settings, so any change from the configured values is
            // refused.
            if (!consumerId.equals(settings.getDistributionId()) || !consumerKey.equals(settings.getDistributionKey()) || !serverUrl.equals(settings.getServerUrl())) {
                tamperingDetected = true;
            }

            if (tamperingDetected) {
                throw new IllegalArgumentException("Initialization parameters must not change at runtime");
            }
        }
        else {
            // The settings and the grace period are in place before the license provider is
            // initialized at the end of this branch.
            settings.setDistributionId(consumerId);
            settings.setDistributionKey(consumerKey);
            settings.setServerUrl(serverUrl);
            settings.setUseConsumerTokens(tokenOnConsumer);

            // cache duration in milliseconds
            licenseStore.setOfflineGracePeriod(cacheDuration);

            // Set before loading so that code reached from initialize already sees the manager as
            // initialized.
            initialized = true;

            licenseStore.initialize(this);
        }
    }

    public boolean isAuthenticated() {
        return session.hasValidSession();
    }

    /**
     * Forward the event to the listener of this instance, if any.
     * <p/>
     * Unsolicited events (ones not triggered from this very instance for example) are sent out using the static raiseEvent method, directly to all listeners
     */
    public void raiseEvent(ResponseEvent e) {
        // Silently drops the event when no listener was given or after unregister has cleared it.
        if (listener != null) {
            listener.onLicensingEvent(e);
        }
    }

    /**
     * Request the purchase an application
     */
    public void requestAppPurchase() {
        // authenticate
        if (ensureAuthenticated()) {
            // When ensureAuthenticated returns false, nothing is sent and this method raises no
            // event.
            flowDispatcher.startPurchase(this, "cl/flowDispatcher.do?action=manage", null);
        }
    }

    public void requestAuthentication(String consumerToken) {
        requestAuthentication(consumerToken, null);
    }

    /**
     * Establish a session towards the remote server, passing a consumer token if the initialization configuration (see initWithParams) requires one.
     */
    public void requestAuthentication(String consumerToken, String description) {

        // A token is required exactly when the settings use consumer tokens. With tokens enabled,
        // a null token gives (true ^ true) = false and the call throws, while a non-null token
        // gives (false ^ true) and passes. With tokens disabled, it is the reverse.
        if (!(consumerToken == null ^ settings.usesConsumerTokens())) {
            throw new IllegalArgumentException(consumerToken != null ? "You need not pass a consumer token per initialization configuration" : "You need to pass a consumer token for authentication");
        }

        final LicenseManager manager = this;

        session.authenticate(this, new LicenseListener() {
            @Override
            public void onSuccess() {
                // The session is checked again after success; a success without a valid session is
                // reported as a NoLicenseReceived failure.
                if (manager.session.hasValidSession()) {
                    manager.raiseEvent(new AuthenticationCompletedEvent());
                }
                else {
                    LicensingException exception = new LicensingException(LicensingException.Code.NoLicenseReceived, "Conversation closed without opening a session");
                    manager.raiseEvent(new AuthenticationFailedEvent(exception));
                }
            }

            @Override
            public void onLicenseError(LicensingException e) {
                manager.raiseEvent(new AuthenticationFailedEvent(e));
            }
        }, consumerToken, description);

    }

    public void requestInappCatalog() {
        // authenticate
        if (ensureAuthenticated()) {
            final LicenseManager manager = this;

            // The callback casts its result to InappOfferCatalog, so the offer source has to
            // deliver that type.
            catalogService.loadOffers(this, new LicenseCallback() {
                private void deliverCatalog(InappOfferCatalog catalog) {
                    manager.raiseEvent(new InappCatalogReceivedEvent(catalog));
                }

                @Override
                public void onLicenseError(LicensingException e) {
                    // Every catalog error is rewrapped as ConnectionError, with the original
                    // exception kept as the cause, so listeners always see that one code.
                    LicensingException rootException = new LicensingException(LicensingException.Code.ConnectionError, e);
                    manager.raiseEvent(new InappCatalogFailedEvent(rootException));
                }

                @Override
                public void onSuccess(Object result) {
                    deliverCatalog((InappOfferCatalog) result);
                }

            });
        }
    }

    /**
     * Request the purchase of an in-app offer
     */
    public void requestInappPurchase(String sku) {
        // authenticate
        if (ensureAuthenticated()) {
            PurchaseRequest request = new PurchaseRequest();

            // a single unit of the item
            PurchaseLineItem lineItem = new PurchaseLineItem(sku, 1);
            // The request holds exactly one line item: the given SKU with quantity 1. The SKU is
            // passed on here without a null check.
            request.addItem(lineItem);

            purchaseService.purchase(this, request);
        }
    }

    /**
     * Request to view service information
     */
    public void showServiceInformation() {
        // authenticate
        if (ensureAuthenticated()) {
            // Uses the same dispatcher call as requestAppPurchase; only the action parameter of
            // the path differs.
            flowDispatcher.startPurchase(this, "cl/flowDispatcher.do?action=showinformation", null);
        }
    }

    public void signout() {
        licenseStore.signOutAndWipe();
    }

    /**
     * Unregister the listener of this instance from further events sent out.
     */
    public void unregister() {
        if (listener != null) {
            // Removing the listener from the shared set stops broadcasts to it and allows it to be
            // registered again. Clearing the field afterwards also stops instance events.
            listeners.remove(listener);
        }

        listener = null;
    }
}
