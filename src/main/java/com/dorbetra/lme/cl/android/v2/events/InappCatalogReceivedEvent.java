package com.dorbetra.lme.cl.android.v2.events;

import com.dorbetra.lme.cl.android.v2.InappOfferCatalog;

/**
 * Event sent when the In-app catalog has been received.
 * 
 */
public class InappCatalogReceivedEvent extends ResponseEvent {

    /**
     * List of available offers.
     */
    private final InappOfferCatalog catalog;

    /**
     * Constructor for the event.
     *
     * @param catalog List of available offers.
     */
    public InappCatalogReceivedEvent(InappOfferCatalog catalog) {
        super(EEventType.InappCatalogReceived);
        // The catalog reference is final but stored as passed, not copied, so later changes to
        // that object show through getCatalog.
        this.catalog = catalog;
    }

    /**
     * Returns the list of available offers.
     * 
     * @return The list of available offers.
     */
    public InappOfferCatalog getCatalog() {
        return catalog;
    }
}
