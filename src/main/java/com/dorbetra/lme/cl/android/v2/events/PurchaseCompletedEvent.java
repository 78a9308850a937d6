package com.dorbetra.lme.cl.android.v2.events;

/**
 * Event sent when a purchase has completed.
 *
 */
public class PurchaseCompletedEvent extends ResponseEvent {

    /**
     * Constructor for the event.
     */
    public PurchaseCompletedEvent() {
        // Carries no payload; the event type alone signals a completed purchase.
        super(EEventType.PurchaseCompleted);
    }
}
