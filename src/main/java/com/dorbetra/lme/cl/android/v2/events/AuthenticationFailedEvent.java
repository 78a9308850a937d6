package com.dorbetra.lme.cl.android.v2.events;

import com.dorbetra.lme.cl.android.v2.LicensingException;

/**
 * Event sent when authentication has failed, details about the failure are provided by the exception.
 *
 */
public class AuthenticationFailedEvent extends ResponseEvent {

    /**
     * Exception that was thrown while attempting authentication.
     */
    private LicensingException exception;

    /**
     * Constructor for the event.
     *
     * @param exception Exception that was thrown while attempting authentication.
     */
    public AuthenticationFailedEvent(LicensingException exception) {
        // The exception is stored as passed, with no null check, so getException returns whatever
        // the sender supplied, including null.
        super(EEventType.AuthenticationFailed);
        this.exception = exception;
    }

    /**
     * Returns the exception that was thrown while attempting authentication.
     * 
     * @return The exception that was thrown while attempting authentication.
     */
    public LicensingException getException() {
        return exception;
    }
}
