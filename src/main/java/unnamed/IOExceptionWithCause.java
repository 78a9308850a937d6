package unnamed;

import java.io.IOException;

/**
 * An I/O exception that allows initializing a cause for it.
 *
 */
public final class IOExceptionWithCause extends IOException {

    /**
     * Constructs an exception with the provided message and cause.
     *
     * @param message a message
     * @param cause the exception's cause
     */
    public IOExceptionWithCause(String message, Throwable cause) {
        // The cause is set after construction, using initCause, since this constructor passes only
        // the message to IOException.
        super(message);
        initCause(cause);
    }
}
