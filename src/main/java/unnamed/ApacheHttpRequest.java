/*
 * Turns one configured request into a single Apache HttpClient call and copies the reply into a
 * ServerResponse. Callers set the URL, method, body, headers, cookie store and trust flag through
 * the setters, then call execute. execute builds a GET or POST, attaches both header maps, applies
 * 30-second timeouts and runs the request. On an SSL failure it retries once, unless trust is
 * required. The retry refreshes the certificate store first and uses a client whose https scheme
 * gets its sockets from a factory built from that store.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import javax.net.ssl.SSLException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * Implements an HTTP client request using Apache HTTPComponents.
 */
public class ApacheHttpRequest implements HttpRequest {
    private static final String className = ApacheHttpRequest.class.getSimpleName();
    private RequestEntity body;
    private Map<String, String> headers = new HashMap<>();
    private String method;
    private Map<String, String> defaultHeaders = new HashMap<>();
    private String url;
    private CookieStore cookieStore;
    private KeyStoreSource certificateStore;
    /**
     * When true, an SSL failure is thrown as an error instead of retried. CertificateStoreUpdater
     * sets it on its own requests, so the retry path, which calls updateCertificates, is not
     * re-entered from inside an update.
     */
    private boolean trustRequired;

    public ApacheHttpRequest(KeyStoreSource certificateStore) {
        this.certificateStore = certificateStore;
    }

    private HttpResponse executeTrusted(HttpClient httpClient, HttpUriRequest httpRequest) throws IOException {
        // The certificates are refreshed before the socket factory is built, so the factory sees
        // the updated store. The https scheme on port 443 is then replaced in this client's scheme
        // registry.
        certificateStore.updateCertificates();
        httpClient.getConnectionManager().getSchemeRegistry().unregister("https");
        httpClient.getConnectionManager().getSchemeRegistry().register(
                new Scheme("https", HttpsClientFactory.createSocketFactory(certificateStore), 443));

        try {
            return httpClient.execute(httpRequest);
        } catch (IOException e) {
            throw new IOExceptionWithCause("Couldn't execute server operation because the server cannot be trusted", e);
        }
    }

    @Override
    public ServerResponse execute() throws IOException {
        HttpUriRequest httpRequest;

        // Only the exact string "POST" produces a POST. Any other value, null included, sends a
        // GET and ignores the body.
        if ("POST".equals(method)) {
            httpRequest = new HttpPost(url);
            // A POST with no body fails here, before any connection is made.
            if (body == null) {
                throw new IOException("Body must not be null when POSTing HTTP data.");
            }

            try {
                ((HttpPost) httpRequest).setEntity(body.toHttpEntity());
            } catch (EntitySerializationException e) {
                throw new IOExceptionWithCause("Unable to serialize the entity", e);
            }
        } else {
            httpRequest = new HttpGet(url);
        }

        // Both maps go through addHeader, which appends rather than replaces, so a name present in
        // both maps is sent twice.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            httpRequest.addHeader(header.getKey(), header.getValue());
        }

        for (Map.Entry<String, String> header : defaultHeaders.entrySet()) {
            httpRequest.addHeader(header.getKey(), header.getValue());
        }

        BasicHttpParams params = new BasicHttpParams();
        // The connection timeout and the socket read timeout are both 30000 ms, so a stalled read
        // surfaces as an IOException.
        HttpConnectionParams.setConnectionTimeout(params, 30000);
        HttpConnectionParams.setSoTimeout(params, 30000);

        HttpResponse httpResponse;
        DefaultHttpClient client = new DefaultHttpClient(params);
        client.setCookieStore(cookieStore);

        try {
            httpResponse = client.execute(httpRequest);
        } catch (SSLException e) {
            if (trustRequired) {
                throw new IOExceptionWithCause("Couldn't execute server operation because the host can not be trusted", e);
            } else {
                // The retry reuses the same request object, params and cookie store, so the second
                // attempt differs only in how https sockets are created.
                DefaultHttpClient certHttpClient = new CertificateHttpClient(certificateStore, params);
                certHttpClient.setCookieStore(cookieStore);
                httpResponse = executeTrusted(certHttpClient, httpRequest);
            }
        } catch (IOException e) {
            new StringBuilder("Unable to contact ").append(url).append(", ").append(e.getMessage());
            throw e;
        }

        ServerResponse serverResponse = new ServerResponse();
        serverResponse.setUrl(url);

        if (httpResponse.getEntity() != null) {
            InputStream content = httpResponse.getEntity().getContent();
            // The \A delimiter matches only at the start of input, so next returns the whole
            // stream as one string, decoded with the platform default charset. An empty body
            // yields "", and with no entity at all the content stays null.
            Scanner scanner = new Scanner(content).useDelimiter("\\A");
            serverResponse.setContent(scanner.hasNext() ? scanner.next() : "");
        }
        serverResponse.setStatusCode(Integer.valueOf(httpResponse.getStatusLine().getStatusCode()));

        // Headers land in a map keyed by name, so a header repeated in the response keeps only its
        // last value.
        for (Header header : httpResponse.getAllHeaders()) {
            serverResponse.addHeader(header.getName(), header.getValue());
        }
        return serverResponse;
    }

    @Override
    public void setBody(RequestEntity body) {
        this.body = body;
    }

    @Override
    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public void setDefaultHeaders(Map<String, String> headers) {
        this.defaultHeaders = headers;
    }

    @Override
    public void setCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public void setTrustRequired(boolean trustRequired) {
        this.trustRequired = trustRequired;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
