package com.dorbetra.lme.cl.android.v2.events;

import com.dorbetra.lme.cl.android.v2.LicensingException;

/**
 * Event sent when the licensing component has failed to initialize, details about the failure are provided by the exception.
 *
 */
public class InitializationFailedEvent extends GlobalEvent {

    /**
     * Exception that was thrown while attempting to initialize the licensing component.
     */
    private LicensingException exception;

    /**
     * Constructor for global event types.
     *
     * @param exception Exception that was thrown while attempting to initialize the licensing component.
     */
    public InitializationFailedEvent(LicensingException exception) {
        // The exception is stored as passed, with no null check, so getException returns exactly
        // what the initialization code supplied, null included.
        super(EEventType.InitializationFailed);
        this.exception = exception;
    }

    /**
     * Returns the exception that was thrown while attempting to initialize the licensing component.
     *
     * @return The exception that was thrown while attempting to initialize the licensing component.
     */
    public LicensingException getException() {
        return exception;
    }
}
