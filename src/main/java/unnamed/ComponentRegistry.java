package unnamed;

import android.content.Context;

import java.util.Random;

public class ComponentRegistry implements ComponentProvider {

    private static Random random = new Random();

    private KeyStoreSource storage;

    private Context context;

    private Authenticator client;

    private ClientContextSource dispatcher;

    private LicenseProvider logger;

    private PayloadTransformer cache;

    private InappOfferSource network;

    private Preferences session;

    private PurchaseLauncher store;

    private ServerApi notifier;

    private PurchaseService sender;

    private RightsObjectStore tracker;

    private ServiceDispatcher handler;

    private TimeSource resolver;

    private DeviceInfoSource parser;

    private SecureStorage database;

    private CommunicationFailureTracker reporter;

    private PurchaseFlow locator;

    private PreferencesStore preferences;

    private Registry timer;

    private FileStore clock;

    private NameGenerator scheduler;

    private HistoryStore poller;

    public ComponentRegistry(Context context) {
        this.context = context;
    }

    @Override
    public HttpRequest getCredentials() {
        return new ApacheHttpRequest(getStorage());
    }

    @Override
    public ServiceDispatcher getHandler() {
        if (handler != null) {
            return handler;
        }
        handler = new ActionRunner(this);
        return handler;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public Authenticator getClient() {
        if (client != null) {
            return client;
        }
        client = new SessionAuthenticator(this);
        return client;
    }

    public KeyStoreSource getStorage() {
        if (storage != null) {
            return storage;
        }
        storage = new CertificateStoreUpdater(this);
        return storage;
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
    public Preferences getSession() {
        if (session != null) {
            return session;
        }
        session = new PreferencesImpl(this);
        return session;
    }

    @Override
    public PayloadTransformer getCache() {

        if (cache != null) {
            return cache;
        }
        cache = new DefaultPayloadTransformer(this);

        return cache;
    }

    @Override
    public PasswordHasher getSettings() {
        PasswordHasher result = PasswordHasher.getInstance();
        return result;
    }

    @Override
    public LicenseProvider getLogger() {

        if (logger != null) {
            return logger;
        }
        logger = new LicenseChecker(this);
        return logger;
    }

    @Override
    public InappOfferSource getNetwork() {

        if (network != null) {
            return network;
        }
        network = new InappOfferLoader(this);
        return network;
    }

    @Override
    public PurchaseLauncher getStore() {
        if (store != null) {
            return store;
        }
        store = new GooglePlayLauncher();
        return store;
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
    public DeviceInfoSource getParser() {
        if (parser != null) {
            return parser;
        }
        parser = new AndroidDeviceInfoSource(this);
        return parser;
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
        preferences = new PreferencesStore();
        return preferences;
    }

    @Override
    public Registry getTimer() {
        if (timer != null) {
            return timer;
        }
        timer = new FileRegistry(this);
        return timer;
    }

    @Override
    public FileStore getClock() {
        if (clock != null) {
            return clock;
        }
        clock = new ContextFileStore(this);
        return clock;
    }

    @Override
    public NameGenerator getScheduler() {
        if (scheduler != null) {
            return scheduler;
        }
        scheduler = new NameGenerator(this);
        return scheduler;
    }

    @Override
    public Conversation getBuilder() {
        return new ConversationSession(this);
    }

    @Override
    public Random getRandom() {
        return random;
    }

    @Override
    public HistoryStore getPoller() {
        if (poller != null) {
            return poller;
        }
        poller = new PollingScheduler(this);
        return poller;
    }

}
