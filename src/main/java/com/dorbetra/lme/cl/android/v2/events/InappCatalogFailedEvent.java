package com.dorbetra.lme.cl.android.v2.events;

import com.dorbetra.lme.cl.android.v2.LicensingException;

/**
 * Event sent when getting the In-app catalog of available offers fails from the server.
 * 
 */
public class InappCatalogFailedEvent extends ResponseEvent {

    /**
     * Exception that was thrown while attempting to retrieve the list of available offers.
     */
    private LicensingException exception;

    /**
     * Constructor for the event.
     *
     * @param exception Exception that was thrown while attempting to retrieve the list of available offers.
     */
    public InappCatalogFailedEvent(LicensingException exception) {
        // Failure counterpart of InappCatalogReceivedEvent. The exception is stored as passed,
        // without a null check, so getException may return null.
        super(EEventType.InappCatalogFailed);
        this.exception = exception;
    }

    /**
     * Returns the exception.
     * 
     * @return The exception.
     */
    public LicensingException getException() {
        return exception;
    }
}
