package com.dorbetra.lme.cl.android.v2;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dorbetra.lme.cl.android.v2.events.Event;

/**
 * Base class for an Android <em>Application</em> subclass that should receive events and perform synchronization with the Licensing services.
 * <p/>
 * This base class initializes the license manager at the start of the application from the meta-data passed in the manifest
 * (<em>lme_distid</em> and <em>lme_serverurl</em>) and the distribution password, then unregisters again.
 */
public abstract class LicensedApplication extends Application implements ILicensingListener {

    public abstract String getDistributionPassword();

    /**
     * Events are ignored by default.
     */
    @Override
    public void onLicensingEvent(Event e) {
    }

    /**
     * Initializes the shared license manager once at startup through a temporary registration,
     * then removes that registration so this application gets no further events.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        boolean success = false;

        PackageManager manager = getPackageManager();
        try {
            ApplicationInfo info = manager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;

            // check
            if (bundle != null && bundle.containsKey("lme_distid") && bundle.containsKey("lme_serverurl")) {
                String url = bundle.getString("lme_serverurl");
                String consumerId = bundle.getString("lme_distid");
                String consumerKey = getDistributionPassword();

                LicenseManager passive = LicenseManager.register(this);
                passive.initWithParams(consumerId, consumerKey, url);
                passive.unregister();

                success = true;
            }
        }
        catch (PackageManager.NameNotFoundException e) {
        }

        // refuse to start without credentials
        if (!success) {
            throw new IllegalStateException("The credentials for this licensed application were not supplied correctly. Check your manifest.");
        }
    }
}
