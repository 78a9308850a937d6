package unnamed;

import com.dorbetra.lme.cl.android.v2.LicenseManager;
import com.dorbetra.lme.cl.android.v2.LicensingException;

/**
 * A session authenticator that uses the server and checked expiration time in advance to avoid running the authentication process.
 *
 */
public class SessionAuthenticator implements Authenticator {

    // =====================================================================================================================
    // -- Members
    //
    // =====================================================================================================================

    private ClientContextSource sessionStore;
    private PurchaseFlow connector;
    private TimeSource clock;

    // =====================================================================================================================
    // -- Constructors
    //
    // =====================================================================================================================

    /**
     * Construct a new authenticator instance using the given component provider.
     *
     * @param componentProvider provider to use
     */
    public SessionAuthenticator(final ComponentProvider componentProvider) {
        this.sessionStore = componentProvider.getDispatcher();
        this.connector = componentProvider.getLocator();
        this.clock = componentProvider.getResolver();
    }

    // =====================================================================================================================
    // -- Authenticator implementation
    //
    // =====================================================================================================================

    @Override
    public void authenticate(final LicenseManager licenseManager, final LicenseListener listener, final String consumerToken, final String consumerDisplayName) {
        // A valid cached session short-circuits the server round trip and reports success at once.
        if (hasValidSession()) {
            // Active session, no need to authenticate again
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            // Create a form params object for the authentication parameters
            FormParams formParams = null;

            // Add consumer token if given
            if (consumerToken != null) {
                // The form stays null when neither value is given, and that null is passed as is
                // to startConversation.
                formParams = new FormParams();
                formParams.put("consumerToken", consumerToken);
            }

            // Add consumer display name if given
            if (consumerDisplayName != null) {
                if (formParams == null) {
                    formParams = new FormParams();
                }
                formParams.put("consumerDisplayName", consumerDisplayName);
            }

            // Start the authentication process
            connector.startConversation(licenseManager, "cl/flowDispatcher.do?action=authenticateConsumer&forced=true", formParams, new LicenseListener() {

                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onLicenseError(LicensingException exception) {
                    if (listener != null) {
                        listener.onLicenseError(exception);
                    }
                }
            });
        }
    }

    @Override
    public boolean hasValidSession() {
        boolean valid = false;

        // Check validity using session token and expiry date if needed
        String token = sessionStore.getCustomProperty("server.session.token");
        String tmp = sessionStore.getCustomProperty("server.session.expiryDate");
        // Without a token there is no session, whatever the expiry value says.
        if (token != null) {
            if (tmp != null && tmp.length() > 0) {
                try {
                    // Compared with clock.getElapsed(), so the stored value must use that clock's
                    // units and origin.
                    long expiryDate = Long.parseLong(tmp);
                    // Zero or a negative value means no expiry is enforced, just as when the value
                    // is absent.
                    if (expiryDate > 0) {
                        if (clock.getElapsed() < expiryDate) {
                            valid = true;
                        }
                    } else {
                        // Invalid expiry date, not enforcing it
                        valid = true;
                    }
                } catch (NumberFormatException nex) {
                    // Unreadable expiry date, the session is not valid
                }
            } else {
                // No expiry date, not enforcing it
                valid = true;
            }
        }

        return valid;
    }
}
