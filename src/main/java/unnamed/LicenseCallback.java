/*
 * Receives either a successful result or a licensing error.
 */
package unnamed;

import com.dorbetra.lme.cl.android.v2.LicensingException;

public interface LicenseCallback<ResultType> {

    public void onSuccess(ResultType result);

    public void onLicenseError(LicensingException error);
}
