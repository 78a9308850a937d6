/*
 * Ends the silent trial installation started by LicenseChecker by completing the checker's
 * initialization or reporting that it failed.
 */
package unnamed;

import com.dorbetra.lme.cl.android.v2.LicenseManager;
import com.dorbetra.lme.cl.android.v2.LicensingException;
import com.dorbetra.lme.cl.android.v2.events.InitializationFailedEvent;

final class PurchaseCallback implements LicenseListener {
    private LicenseChecker checker;

    PurchaseCallback(LicenseChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onSuccess() {
        checker.onInitializationCompleted();
    }

    @Override
    public void onLicenseError(LicensingException e) {
        // A canceled purchase still completes initialization; any other error releases the
        // one-shot flag and raises InitializationFailedEvent.
        if (e.getCode() == LicensingException.Code.PurchaseCanceled) {
            checker.onInitializationCompleted();
        } else {
            checker.oneShot.release();
            LicenseManager.raiseEvent(new InitializationFailedEvent(e));
        }
    }
}
