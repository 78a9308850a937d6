package com.dorbetra.lme.cl.android.v2.events;

/**
 * Base event class for events sent as a result from a request or an action.
 *
 */
public abstract class ResponseEvent extends Event {

    /**
     * Constructor for response event classes.
     *
     * @param type Type of the emitted event.
     */
    public ResponseEvent(EEventType type) {
        // Subclasses answer a specific request or action, unlike GlobalEvent subclasses.
        super(type);
    }
}
