package unnamed;

/**
 * Thrown when a server document does not parse into the expected model.
 */
public final class ParseException extends Exception {

    public ParseException(String message) {
        super(message);
    }


    /**
     * Keeps the lower-level failure as the cause for stack traces.
     */
    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
