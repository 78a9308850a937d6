package unnamed;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * Provides a key store for use with an application.
 */
public interface KeyStoreSource {

	/**
	 * Load the key store.
	 * @return The key store.
	 */
	KeyStore loadKeyStore() throws IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException;
	/**
	 * Close key store input stream, if any.
	 * @throws IOException from close.
	 */
	void close() throws IOException;
	/**
	 * Updates the trusted certificates from the server.
	 * @throws IOException when they cannot be fetched or read.
	 */
	void updateCertificates() throws IOException;
}
