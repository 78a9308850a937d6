/*
 * Entry points for buying an item, starting a purchase at a url, or running a general conversation
 * with a caller-supplied listener.
 */
package unnamed;

import com.dorbetra.lme.cl.android.v2.LicenseManager;

public interface PurchaseFlow {
    void purchaseItem(final LicenseManager manager, final PurchaseRequest request);

    void startPurchase(final LicenseManager manager, final String url, final FormParams param);

    void startConversation(final LicenseManager manager, final String url, final FormParams params, final LicenseListener listener);
}
