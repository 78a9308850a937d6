package com.dorbetra.lme.cl.android.v2.events;

/**
 * Base event class for events not sent in response to a request, such as Initialization completion or failure.
 *
 */
public abstract class GlobalEvent extends Event {

    /**
     * Constructor for event types.
     *
     * @param type Type of the event.
     */
    public GlobalEvent(EEventType type) {
        // Subclasses are not answers to a specific request, unlike ResponseEvent subclasses.
        super(type);
    }
}
