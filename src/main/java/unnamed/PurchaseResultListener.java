/*
 * Listener used by startPurchase. It releases the owning flow's flag and then raises a purchase
 * completed or failed event on the LicenseManager. Because the flag is released first, a handler
 * of that event can start a new flow right away.
 */
package unnamed;

import com.dorbetra.lme.cl.android.v2.LicenseManager;
import com.dorbetra.lme.cl.android.v2.LicensingException;
import com.dorbetra.lme.cl.android.v2.events.PurchaseCompletedEvent;
import com.dorbetra.lme.cl.android.v2.events.PurchaseFailedEvent;

final class PurchaseResultListener implements LicenseListener {

    private InappPurchaseFlow owner;
    private LicenseManager manager;

    PurchaseResultListener(InappPurchaseFlow owner, LicenseManager manager) {
        this.owner = owner;
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        owner.flowLock.release();
        manager.raiseEvent(new PurchaseCompletedEvent());
    }

    @Override
    public void onLicenseError(LicensingException error) {
        owner.flowLock.release();
        manager.raiseEvent(new PurchaseFailedEvent(error));
    }
}
