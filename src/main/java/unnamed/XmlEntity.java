package unnamed;

/**
 * <code>RequestEntity</code> implementation that converts an <code>XmlWritable</code>
 * object to an <code>HttpEntity</code>.
 *
 */
public final class XmlEntity extends StringEntity {

	/**
	 * Creates a new XmlEntity.
	 * @param data The data to serialize into the entity. 
	 */
	public XmlEntity(XmlWritable data) {
		// The constructor argument type means getData always holds an XmlWritable, which makes the
		// cast in toBytes hold.
		super(data);
	}
	
	@Override
	protected byte[] toBytes() throws EntitySerializationException {
		// Any serialization exception is wrapped so callers deal with a single checked type.
		try {
			return (XmlUtils.serialize((XmlWritable)this.getData()));
		} catch (Exception e) {
			throw(new EntitySerializationException("Could not serialize XML object to bytes.", e));
		}
	}

}
