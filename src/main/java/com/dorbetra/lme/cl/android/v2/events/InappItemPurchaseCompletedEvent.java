package com.dorbetra.lme.cl.android.v2.events;

/**
 * Event sent when an In-app purchase has been completed.
 * 
 */
public class InappItemPurchaseCompletedEvent extends ResponseEvent {

    /**
     * Constructor for the event.
     */
    public InappItemPurchaseCompletedEvent() {
        // Carries no payload; the event type alone signals a completed In-app purchase.
        super(EEventType.InappItemPurchaseCompleted);
    }
}
