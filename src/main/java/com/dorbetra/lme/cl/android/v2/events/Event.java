package com.dorbetra.lme.cl.android.v2.events;

import unnamed.LicensingComponent;

/**
 * Base class for all event classes.
 *
 */
public abstract class Event implements LicensingComponent {

    /**
     * Type of the emitted event.
     */
    private EEventType type;

    /**
     * Constructor for an event type.
     *
     * @param type Type of the emitted event.
     */
    protected Event(EEventType type) {
        // The type is set once here and has no setter, so getType always returns the value given
        // by the subclass constructor.
        this.type = type;
    }

    /**
     * Returns the type of the emitted event.
     * 
     * @return The type of the emitted event.
     */
    public EEventType getType() {
        return type;
    }
}
