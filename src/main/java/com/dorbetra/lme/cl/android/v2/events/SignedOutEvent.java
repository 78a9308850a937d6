package com.dorbetra.lme.cl.android.v2.events;

/**
 * Event sent when the user signed out.
 *
 */
public class SignedOutEvent extends GlobalEvent {

    /**
     * Constructor for global event types.
     */
    public SignedOutEvent() {
        // Carries no payload; sent as a GlobalEvent, not as a response.
        super(EEventType.SignedOut);
    }

}
