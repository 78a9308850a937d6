package com.dorbetra.lme.cl.android.v2.events;

import com.dorbetra.lme.cl.android.v2.LicensingException;

/**
 * Event sent when an In-app purchase fails, details about the failure are provided by the exception.
 * 
 */
public class InappItemPurchaseFailedEvent extends ResponseEvent {

    /**
     * Exception that was thrown while attempting to purchase an In-app item.
     */
    private LicensingException exception;

    /**
     * Constructor for the event.
     *
     * @param exception Exception that was thrown while attempting to purchase an In-app item.
     */
    public InappItemPurchaseFailedEvent(LicensingException exception) {
        // The exception is stored as passed, with no null check, so getException returns exactly
        // what the purchase flow supplied, null included.
        super(EEventType.InappItemPurchaseFailed);
        this.exception = exception;
    }

    /**
     * Returns the exception that was thrown while attempting to purchase an In-app item.
     * 
     * @return The exception that was thrown while attempting to purchase an In-app item.
     */
    public LicensingException getException() {
        return exception;
    }
}
