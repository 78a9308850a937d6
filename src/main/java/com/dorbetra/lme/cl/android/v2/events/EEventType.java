/*
 * Names each event's kind; each event subclass shown passes its own constant up to the Event
 * constructor, which getType() returns.
 */
package com.dorbetra.lme.cl.android.v2.events;

import unnamed.LicensingComponent;

/**
 * Enumeration of the possible event types.
 *
 */
public enum EEventType implements LicensingComponent {
    AuthenticationCompleted,
    AuthenticationFailed,
    InappCatalogReceived,
    InappCatalogFailed,
    InappItemPurchaseCompleted,
    InappItemPurchaseFailed,
    InitializationCompleted,
    InitializationFailed,
    /**
     * Both LicenseUpdatedEvent constructors use this one type; the refreshItems flag and item SKU
     * tell the cases apart.
     */
    LicenseUpdated,
    Notification,
    PurchaseCompleted,
    PurchaseFailed,
    SignedOut
}
