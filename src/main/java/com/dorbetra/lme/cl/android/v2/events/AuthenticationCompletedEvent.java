package com.dorbetra.lme.cl.android.v2.events;

/**
 * Event sent when authentication has completed.
 *
 */
public class AuthenticationCompletedEvent extends ResponseEvent {

    /**
     * Constructor for the event.
     */
    public AuthenticationCompletedEvent() {
        // Carries no payload; the event type alone signals successful authentication.
        super(EEventType.AuthenticationCompleted);
    }
}
