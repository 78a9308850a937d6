package unnamed;

import com.dorbetra.lme.cl.android.v2.License;
import com.dorbetra.lme.cl.android.v2.LicenseManager;

/**
 * Licensing operations exposed to the manager.
 */
public interface LicenseProvider {

    /**
     * Sets the offline grace period.
     *
     * @param time Allowed offline time.
     */
    public void setOfflineGracePeriod(long time);

    /**
     * Initialize the LME instance.
     *
     * @param manager The associated {@see LicenseManager}.
     */
    public void initialize(LicenseManager manager);

    /**
     * Fetches application definition and caches it.
     *
     * @param callback Callback notified when fetching products is complete.
     */
    public void fetchProducts(ResultCallback<ApplicationDefinition> callback);

    /**
     * Signs out the user, clearing the stored data and the initialization state.
     *
     * @return Returns true if the signing out was successful.
     */
    public boolean signOutLocal();

    /**
     * Initiates the license check and sends {@code com.dorbetra.lme.cl.android.v2.events.LicenseUpdatedEvent} events.
     *
     * @param manager Handles {@code LicenseEvent}s.
     */
    public void startLicenseCheck(LicenseManager manager);

    /**
     * Returns the current license, computing it if needed.
     *
     * @return license updated
     */
    public License getLicense();

    /**
     * Tells if the framework has been initialized.
     *
     * @return true if the framework has been initialized.
     */
    public boolean isInitialized();

    /**
     * Signs out the user, clearing the stored data but keeping the dirty flag.
     *
     * @return Returns true if the signing out was successful.
     */
    public boolean signOutAndWipe();

}
