package unnamed;

/**
 * Implements a <code>FormValue</code> that is <code>XmlWritable</code>.
 *
 */
public final class XmlFormValue extends FormValue {

	/**
	 * Creates a new wrapper.
	 * @param value The writable to wrap.
	 */
	public XmlFormValue(XmlWritable value) {
		// The constructor argument type ensures that the cast in asString holds.
		super(value);
	}
	
	@Override
	public String asString() throws EntitySerializationException {
		try {
			// Decodes the bytes as the UTF-8 they were serialized in.
			return (new String(XmlUtils.serialize((XmlWritable)this.getValue()), "UTF-8"));
		} catch (Exception e) {
			throw(new EntitySerializationException("Could not serialize XML object to string.", e));
		}
	}
}
