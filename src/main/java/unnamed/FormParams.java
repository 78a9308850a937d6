package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Provides convenience methods for creating HTTP POST form request body entities, similar to the core
 * <code>UrlEncodedFormEntity</code> implementation.
 *
 */
public class FormParams implements RequestEntity {

	/**
	 * Keyed by name, so each name appears once; a later put replaces the earlier value.
	 */
	private final Map<String, FormValue> params = new HashMap<String, FormValue>();
	
	/**
	 * Creates a new FormParams with no initial parameters.
	 */
	public FormParams() {
		super();
	}
	
	/**
	 * Creates a set of form parameters from a string map.
	 * @param bundle The map to clone.
	 */
	public FormParams(Map<String, String> bundle) {
		this();
		// Goes through the same validation as putAll, so a bad map fails the construction.
		this.putAll(bundle);
	}

    /**
     * Adds all parameters in the String bundle to this entity.
     * @param bundle The parameters to add.
     * @throws IllegalArgumentException If bundle is null or holds a null value. 
     */
	public final void putAll(Map<String, String> bundle) {
		if (bundle == null) {
			throw(new IllegalArgumentException("Bundle can't be null."));
		}
		// Checks happen per entry, so entries before a bad one have already been added when the
		// exception is thrown.
		for (String key : bundle.keySet()) {
			String value = bundle.get(key);
			if (value == null) {
				throw(new IllegalArgumentException("No string value found for bundle key '" + key + "'."));
			}
			// Also rejects a null or empty key.
			validate(key, value);
			params.put(key, new FormValue(value));
		}
	}
	
	/**
	 * Validates name and value.
	 * @param name The name to validate.
	 * @param value The value to validate.
	 */
	private static void validate(String name, Object value) {
		// An empty name is rejected as well as null.
		if (name == null || name.length() <= 0) {
			throw(new IllegalArgumentException("Name can't be null or empty."));
		}
		if (value == null) {
			throw(new IllegalArgumentException("Value can't be null."));
		}
	}
	
	/**
	 * Adds all params from a FormParams object.
	 * @param params The parameters to copy.
	 */
	public final void addAll(FormParams params) {
		// Copies the wrapper objects without validating them again, since they passed validation
		// when first added.
		for (String key : params.params.keySet()) {
			this.params.put(key, params.params.get(key));
		}
	}

	/**
	 * Adds a new form parameter.
	 * If a parameter with the same name exists, the previous value is replaced.
	 * @param name The parameter name.
	 * @param value The parameter value.
	 * @throws IllegalArgumentException If name or value are null/empty.
	 */	
	public final void put(String name, XmlWritable value) {
		validate(name, value);
		// The XML is serialized only when toHttpEntity runs, not here.
		params.put(name, new XmlFormValue(value));
	}
	
	/**
	 * Adds a new form parameter.
	 * If a parameter with the same name exists, the previous value is replaced.
	 * @param name The parameter name.
	 * @param value The parameter value.
	 * @throws IllegalArgumentException If name or value are null/empty.
	 */
	public final void put(String name, String value) {
		validate(name, value);
		params.put(name, new FormValue(value));
	}
	
	@Override
	public HttpEntity toHttpEntity() throws EntitySerializationException {
		// Order follows the HashMap iteration, so the parameter order in the body is unspecified.
		List<NameValuePair> params = new ArrayList<NameValuePair>(this.params.size());
		for (String key : this.params.keySet()) {
			FormValue value = this.params.get(key);
			params.add(new BasicNameValuePair(key, value.asString()));
		}
		try {
			// UTF-8 is always supported on Java platforms, so the catch is not expected to run.
			return (new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw(new EntitySerializationException("UTF-8 encoding must be supported", e));
		}
	}

}
