package unnamed;

import android.content.Context;

import java.util.Random;

public interface ComponentProvider {
    PasswordHasher getSettings();

    LicenseProvider getLogger();

    InappOfferSource getNetwork();

    Preferences getSession();

    PurchaseService getSender();

    PurchaseLauncher getStore();

    ServerApi getNotifier();

    RightsObjectStore getTracker();

    PurchaseFlow getLocator();

    DeviceInfoSource getParser();

    ClientContextSource getDispatcher();

    TimeSource getResolver();

    SecureStorage getDatabase();

    Registry getTimer();

    FileStore getClock();

    Context getContext();

    CommunicationFailureTracker getReporter();

    PreferencesStore getPreferences();

    NameGenerator getScheduler();

    PayloadTransformer getCache();

    Conversation getBuilder();

    HistoryStore getPoller();

    Random getRandom();

    HttpRequest getCredentials();

    ServiceDispatcher getHandler();

    Authenticator getClient();
}
