package unnamed;

import com.dorbetra.lme.cl.android.v2.LicenseManager;

/**
 * An interface that describe a class that can be used to authenticate a consumer and to check if the current consumer has an active session.
 *
 */
public interface Authenticator {

    /**
     * Start the authentication procedure.
     *
     * @param licenseManager reference to the license manager to authorize the transaction
     * @param listener listener to receive events
     * @param consumerToken the consumer token to authenticate, could be null not to use it
     * @param consumerDisplayName the consumer display name to identify, could be null
     */
    public void authenticate(final LicenseManager licenseManager, final LicenseListener listener, final String consumerToken, final String consumerDisplayName);

    /**
     * Check for an authenticated session.
     *
     * @return true if the current session is valid
     */
    public boolean hasValidSession();
}
