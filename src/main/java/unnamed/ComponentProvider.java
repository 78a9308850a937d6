/*
 * Central lookup from which actions, the action runner and other components get their
 * collaborators, including the Android context, storage, networking, purchase handling and the
 * poller. Several getter names differ from their return types, so callers go by the type.
 */
package unnamed;

import android.content.Context;

import java.util.Random;

public interface ComponentProvider {
    PasswordHasher getPasswordHasher();

    LicenseProvider getLicenseProvider();

    InappOfferSource getInappOfferSource();

    Preferences getConfig();

    PurchaseService getSender();

    PurchaseLauncher getPurchaseLauncher();

    ServerApi getNotifier();

    RightsObjectStore getTracker();

    PurchaseFlow getLocator();

    DeviceInfoSource getDeviceInfoSource();

    ClientContextSource getDispatcher();

    TimeSource getResolver();

    SecureStorage getDatabase();

    Registry getRegistry();

    FileStore getFileStore();

    Context getContext();

    CommunicationFailureTracker getReporter();

    PreferencesStore getPreferences();

    NameGenerator getNameGenerator();

    PayloadTransformer getPayloadTransformer();

    Conversation getConversation();

    HistoryStore getPoller();

    Random getRandom();

    HttpRequest getHttpRequest();

    ServiceDispatcher getServiceDispatcher();

    Authenticator getAuthenticator();
}
