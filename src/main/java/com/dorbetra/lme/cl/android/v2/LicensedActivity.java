package com.dorbetra.lme.cl.android.v2;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base class for an Android <em>Activity</em> subclass that should receive events and perform synchronization with the Licensing services.
 * <p/>
 * This base class hooks the <em>onCreate</em> and <em>onDestroy</em> lifecycle phases to automatically hook and unhook the instance with a new fresh LicenseManager listener instance.
 * <p/>
 * All licensed subclasses implement the <em>onLicensingEvent</em> method declared in the <em>ILicensingListener</em> interface to consume the events sent out by the LicenseManager.
 */
public abstract class LicensedActivity extends Activity implements ILicensingListener {

    protected LicenseManager licenseManager;

    protected License getLicense() {
        return licenseManager.getLicense();
    }

    /**
     * Registers this activity as its own listener, so each instance must be unregistered before it
     * can register again.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // register with the license manager
        licenseManager = LicenseManager.register(this);
    }

    /**
     * Unregisters so the destroyed activity no longer receives broadcasts and is not held by the
     * shared listener set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregister with the license manager
        licenseManager.unregister();
    }
}
