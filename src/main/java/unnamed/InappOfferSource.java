/*
 * Declares how in-app offers are loaded and handed back through a license callback.
 */
package unnamed;

import com.dorbetra.lme.cl.android.v2.InappOfferCatalog;
import com.dorbetra.lme.cl.android.v2.LicenseManager;

/**
 * A source of in-app offers.
 */
public interface InappOfferSource {

    void loadOffers(final LicenseManager manager, final LicenseCallback<InappOfferCatalog> callback);
}
