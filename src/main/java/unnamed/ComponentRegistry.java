/*
 * Implements the provider by creating each collaborator on first request and returning the cached
 * instance afterwards. It passes itself to most of them so they can reach their own dependencies.
 * A few getters work differently: getHttpRequest and getConversation build a new object per call,
 * getPasswordHasher defers to a static instance, and getRandom returns one Random shared by all
 * registries. Only the context is set at construction.
 */
package unnamed;

import android.content.Context;

import java.util.Random;

public class ComponentRegistry implements ComponentProvider {

    /**
     * Static, so every registry in the process draws from one generator.
     */
    private static Random random = new Random();

    /**
     * Not part of the provider interface; getHttpRequest reaches it through getKeyStoreSource.
     */
    private KeyStoreSource keyStoreSource;

    private Context context;

    private Authenticator authenticator;

    private ClientContextSource dispatcher;

    private LicenseProvider licenseProvider;

    private PayloadTransformer payloadTransformer;

    private InappOfferSource inappOfferSource;

    private Preferences config;

    private PurchaseLauncher purchaseLauncher;

    private ServerApi notifier;

    private PurchaseService sender;

    private RightsObjectStore tracker;

    private ServiceDispatcher serviceDispatcher;

    private TimeSource resolver;

    private DeviceInfoSource deviceInfoSource;

    private SecureStorage database;

    private CommunicationFailureTracker reporter;

    private PurchaseFlow locator;

    private PreferencesStore preferences;

    private Registry registry;

    private FileStore fileStore;

    private NameGenerator nameGenerator;

    private HistoryStore poller;

    public ComponentRegistry(Context context) {
        this.context = context;
    }

    @Override
    public HttpRequest getHttpRequest() {
        // Builds a fresh request on each call, but over the cached key store source.
        return new ApacheHttpRequest(getKeyStoreSource());
    }

    @Override
    public ServiceDispatcher getServiceDispatcher() {
        // Lazy creation: the first call constructs and stores the instance, and later calls return
        // it. Fields are never reset afterwards.
        if (serviceDispatcher != null) {
            return serviceDispatcher;
        }
        // The runner gets this registry, so the actions it dispatches see the same cached
        // components, such as the poller.
        serviceDispatcher = new ActionRunner(this);
        return serviceDispatcher;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public Authenticator getAuthenticator() {
        if (authenticator != null) {
            return authenticator;
        }
        authenticator = new SessionAuthenticator(this);
        return authenticator;
    }

    public KeyStoreSource getKeyStoreSource() {
        if (keyStoreSource != null) {
            return keyStoreSource;
        }
        keyStoreSource = new CertificateStoreUpdater(this);
        return keyStoreSource;
    }

    @Override
    public ClientContextSource getDispatcher() {
        if (dispatcher != null) {
            return dispatcher;
        }
        dispatcher = new ClientContextProvider(this);
        return dispatcher;
    }

    @Override
    public Preferences getConfig() {
        if (config != null) {
            return config;
        }
        config = new PreferencesImpl(this);
        return config;
    }

    @Override
    public PayloadTransformer getPayloadTransformer() {

        if (payloadTransformer != null) {
            return payloadTransformer;
        }
        payloadTransformer = new DefaultPayloadTransformer(this);

        return payloadTransformer;
    }

    @Override
    public PasswordHasher getPasswordHasher() {
        // Not cached here; the hasher class supplies its own instance.
        PasswordHasher result = PasswordHasher.getInstance();
        return result;
    }

    @Override
    public LicenseProvider getLicenseProvider() {

        if (licenseProvider != null) {
            return licenseProvider;
        }
        licenseProvider = new LicenseChecker(this);
        return licenseProvider;
    }

    @Override
    public InappOfferSource getInappOfferSource() {

        if (inappOfferSource != null) {
            return inappOfferSource;
        }
        inappOfferSource = new InappOfferLoader(this);
        return inappOfferSource;
    }

    @Override
    public PurchaseLauncher getPurchaseLauncher() {
        if (purchaseLauncher != null) {
            return purchaseLauncher;
        }
        // Created without the registry, unlike most components.
        purchaseLauncher = new GooglePlayLauncher();
        return purchaseLauncher;
    }

    @Override
    public SecureStorage getDatabase() {

        if (database != null) {
            return database;
        }
        database = new EncryptedStorage(this);
        return database;
    }

    @Override
    public ServerApi getNotifier() {

        if (notifier != null) {
            return notifier;
        }
        notifier = new ServerClient(this);
        return notifier;
    }

    @Override
    public PurchaseService getSender() {
        if (sender != null) {
            return sender;
        }
        sender = new PurchaseServiceImpl(this);
        return sender;
    }

    @Override
    public RightsObjectStore getTracker() {
        if (tracker != null) {
            return tracker;
        }
        tracker = new RightsObjectLoader(this);
        return tracker;
    }

    @Override
    public PurchaseFlow getLocator() {
        if (locator != null) {
            return locator;
        }
        locator = new InappPurchaseFlow(this);
        return locator;
    }

    @Override
    public DeviceInfoSource getDeviceInfoSource() {
        if (deviceInfoSource != null) {
            return deviceInfoSource;
        }
        deviceInfoSource = new AndroidDeviceInfoSource(this);
        return deviceInfoSource;
    }

    @Override
    public TimeSource getResolver() {

        if (resolver != null) {
            return resolver;
        }
        resolver = new ServerClock(this);
        return resolver;
    }

    @Override
    public CommunicationFailureTracker getReporter() {

        if (reporter != null) {
            return reporter;
        }
        reporter = new CommunicationFailureTracker(this);
        return reporter;
    }

    @Override
    public PreferencesStore getPreferences() {
        if (preferences != null) {
            return preferences;
        }
        // Also created without the registry.
        preferences = new PreferencesStore();
        return preferences;
    }

    @Override
    public Registry getRegistry() {
        if (registry != null) {
            return registry;
        }
        registry = new FileRegistry(this);
        return registry;
    }

    @Override
    public FileStore getFileStore() {
        if (fileStore != null) {
            return fileStore;
        }
        fileStore = new ContextFileStore(this);
        return fileStore;
    }

    @Override
    public NameGenerator getNameGenerator() {
        if (nameGenerator != null) {
            return nameGenerator;
        }
        nameGenerator = new NameGenerator(this);
        return nameGenerator;
    }

    @Override
    public Conversation getConversation() {
        // Each call starts a separate conversation, so callers that need one session must keep the
        // returned object.
        return new ConversationSession(this);
    }

    @Override
    public Random getRandom() {
        // Returns the shared static generator.
        return random;
    }

    @Override
    public HistoryStore getPoller() {
        if (poller != null) {
            return poller;
        }
        // This single scheduler per registry receives both the acknowledgements from ActionRunner
        // and the custom periods from ChangePollingRateAction.
        poller = new PollingScheduler(this);
        return poller;
    }

}
