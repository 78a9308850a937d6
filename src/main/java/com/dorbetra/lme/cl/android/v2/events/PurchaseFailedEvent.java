package com.dorbetra.lme.cl.android.v2.events;

import com.dorbetra.lme.cl.android.v2.LicensingException;

/**
 * Event sent when a purchase has failed, details about the failure are provided by the exception.
 *
 */
public class PurchaseFailedEvent extends ResponseEvent {

    /**
     * Exception that was thrown while attempting to purchase an item.
     */
    private LicensingException exception;

    /**
     * Constructor for the event.
     *
     * @param exception Exception that was thrown while attempting to purchase an item.
     */
    public PurchaseFailedEvent(LicensingException exception) {
        // The exception is stored as passed, with no null check, so getException returns whatever
        // the purchase flow supplied, null included.
        super(EEventType.PurchaseFailed);
        this.exception = exception;
    }

    /**
     * Returns the exception that was thrown while attempting to purchase an item.
     * 
     * @return The exception that was thrown while attempting to purchase an item.
     */
    public LicensingException getException() {
        return exception;
    }
}
