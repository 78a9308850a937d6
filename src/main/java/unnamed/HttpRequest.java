/*
 * Declares one HTTP request that is configured through setters and run by execute, which returns a
 * ServerResponse or throws IOException. ServerClient fills it from a RequestBuilder.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import org.apache.http.client.CookieStore;

/**
 * Defines a low-level HTTP client request.
 */
public interface HttpRequest {
    ServerResponse execute() throws IOException;

    void setBody(RequestEntity body);

    void setMethod(String method);

    void setDefaultHeaders(Map<String, String> headers);

    void setCookieStore(CookieStore cookieStore);

    void setTrustRequired(boolean trustRequired);

    void setUrl(String url);

    void setHeaders(Map<String, String> headers);
}
