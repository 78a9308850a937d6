package unnamed;

/**
 * Wraps form values, allowing for other value types (e.g. XML) and lazy
 * serialization (e.g. <code>XmlWritable.toString</code>).
 * 
 *
 */
public class FormValue {

	/**
	 * May be null; asString then throws NullPointerException.
	 */
	private final Object value;
	
	/**
	 * Creates a new FormValue wrapping the object as is, calling
	 * toString when/if needed.
	 * @param value The value to wrap.
	 */
	public FormValue(Object value) {
		// The value is kept as is; conversion waits until asString is called.
		super();
		this.value = value;
	}
	
	/**
	 * Gets the value given in the constructor.
	 * @return the value given in the constructor.
	 */
	public Object getValue() {
		return (value);
	}
	
	/**
	 * Converts the value of this object into a string for
	 * inclusion as a form value.
	 * @return The value of this object into a string for
	 * 		   inclusion as a form value.
	 * @throws EntitySerializationException If the object can't be serialized.
	 */
	public String asString() throws EntitySerializationException {
		// Subclasses override this for types whose string form differs from toString.
		return (value.toString());
	}
}
