package unnamed;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Creates and caches the SSL socket factory for the HTTP client.
 *
 */
public final class HttpsClientFactory {

	private static final String logTag = HttpsClientFactory.class.getName();
	/**
	 * Cached until reset; every later caller gets this factory whatever key store source it
	 * passes.
	 */
	private static SSLSocketFactory sharedFactory = null;

	private HttpsClientFactory() {
	}

	/**
	 * Gets the shared socket factory, creating it on first use.
	 * @param keyStoreSource The source of the trusted key store used when the factory is created.
	 * @return The socket factory.
	 */
	public static SSLSocketFactory createSocketFactory(KeyStoreSource keyStoreSource) {
		try {
			// A cached factory is returned without loading the given key store.
			if (sharedFactory != null) {
				return sharedFactory;
			}
			// Any failure, including a null source, is wrapped below in an IllegalStateException.
			SSLSocketFactory newFactory = new SSLSocketFactory(keyStoreSource.loadKeyStore());
			// Host names must match the certificate strictly; wildcards do not match extra
			// subdomain levels.
			newFactory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
			// Assigned only after full configuration, so a failure leaves no half-built factory
			// cached.
			sharedFactory = newFactory;
			return sharedFactory;
		} catch (Exception e) {
			throw(new IllegalStateException("Could not create Northwind HTTP client.", e));
		}
	}
	
	/**
	 * Forces the SSLSocketFactory to be rebuilt.
	 */
	public static void reset() {
		// The next createSocketFactory call then loads the key store again.
		if(sharedFactory != null) {
			sharedFactory = null;
		}
	}

}
