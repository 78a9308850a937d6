package com.dorbetra.lme.cl.android.v2.events;

/**
 * Event sent when the server sends a notification to be displayed to the user.
 *
 */
public class NotificationEvent extends GlobalEvent {

    /**
     * The message returned by the server.
     */
    private String message;

    /**
     * Constructor for a global event type.
     *
     * @param message The message returned by the server
     */
    public NotificationEvent(String message) {
        super(EEventType.Notification);
        // The message is stored as given, without a null check or any formatting.
        this.message = message;
    }

    /**
     * Returns the message returned by the server.
     *
     * @return The message returned by the server.
     */
    public String getMessage() {
        return message;
    }
}
