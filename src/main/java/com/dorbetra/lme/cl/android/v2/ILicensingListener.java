/*
 * Callback interface through which LicenseManager delivers licensing events to registered
 * implementations.
 */
package com.dorbetra.lme.cl.android.v2;

import com.dorbetra.lme.cl.android.v2.events.Event;

import unnamed.LicensingComponent;

public interface ILicensingListener extends LicensingComponent {

    void onLicensingEvent(Event e);
}
