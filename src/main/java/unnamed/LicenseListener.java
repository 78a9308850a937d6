package unnamed;

import com.dorbetra.lme.cl.android.v2.LicensingException;

/**
 * An interface that is called by the license processes when they receive final
 * license information.
 */
public interface LicenseListener {

    /**
     * The license process was successful and retrieved a valid license.
     */
    public void onSuccess();

    /**
     * The license process failed to retrieve a valid license.
     *
     * @param error the error that occured
     */
    public void onLicenseError(LicensingException error);
}
