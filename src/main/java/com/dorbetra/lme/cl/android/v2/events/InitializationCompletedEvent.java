package com.dorbetra.lme.cl.android.v2.events;

/**
 * Event sent when the licensing component has initialized successfully.
 *
 */
public class InitializationCompletedEvent extends GlobalEvent {

    /**
     * Constructor for global event types.
     */
    public InitializationCompletedEvent() {
        // Carries no payload; sent as a GlobalEvent rather than as a response to a request.
        super(EEventType.InitializationCompleted);
    }
}
