package unnamed;

/**
 * A <code>RequestEntity</code> couldn't be serialized into an <code>HttpEntity</code>.
 *
 */
public final class EntitySerializationException extends Exception {

	/**
	 * Creates a new EntitySerializationException.
	 * @param message An explanatory error message. 
	 * @param cause The underlying cause of the error.
	 */
	public EntitySerializationException(String message, Throwable cause) {
		// Keeps the cause so the underlying failure shows in stack traces.
		super(message, cause);
	}

}
