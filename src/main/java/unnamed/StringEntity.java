package unnamed;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

/**
 * A simple request entity that converts an object's string form into an <code>HttpEntity</code>.
 *
 */
public class StringEntity implements RequestEntity {

	private final Object data;

	/**
	 * Creates a new StringEntity.
	 * @param data The object to serialize as an entity. The created entity will produce the
	 *             result of calling <code>data.toString</code>.
	 */
	public StringEntity(Object data) {
		super();
		// Rejected early so that toString never runs on null during serialization.
		if (data == null) {
			throw (new IllegalArgumentException("Request data object can't be null."));
		}
		this.data = data;
	}
	
	@Override
	public HttpEntity toHttpEntity() throws EntitySerializationException {
		// Serialization failures from toBytes propagate unchanged as EntitySerializationException.
		return (new ByteArrayEntity(this.toBytes()));
	}
	
	/**
	 * Serializes the string into bytes.
	 * @return The bytes.
	 * @throws EntitySerializationException If the bytes can't be created.
	 */
	protected byte[] toBytes() throws EntitySerializationException {
		// Uses the platform default charset, so non-ASCII text may encode differently between
		// platforms.
		return (data.toString().getBytes());
	}
	
	/**
	 * Gets the source object for this entity.
	 * @return the source object for this entity.
	 */
	protected Object getData() {
		return (data);
	}

}
