package unnamed;

import org.apache.http.HttpEntity;

/**
 * Represents an object that can be converted to an <code>HttpEntity</code>.
 *
 */
public interface RequestEntity {

	/**
	 * Converts this entity to an HTTP entity.
	 * @return The HTTP entity.
	 * @throws EntitySerializationException If the object can't be serialized into
	 *                                      an HTTP entity.
	 */
	HttpEntity toHttpEntity() throws EntitySerializationException;

}
