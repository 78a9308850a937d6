package unnamed;

import org.apache.http.conn.scheme.Scheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

/**
 * An HTTP client whose https connections trust the certificates of the key store source.
 */
public class CertificateHttpClient extends DefaultHttpClient {

    public CertificateHttpClient(KeyStoreSource keyStoreSource, HttpParams params) {
        super(params);
        // Registering under "https" replaces the default scheme, so all https connections use this
        // socket factory, with 443 as the default port.
        getConnectionManager().getSchemeRegistry().register(
                new Scheme("https", HttpsClientFactory.createSocketFactory(keyStoreSource), 443));
    }
}
