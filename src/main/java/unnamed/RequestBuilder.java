/*
 * Collects the URL, method, body, cookie store and header values for one request, which
 * ServerClient copies into an HttpRequest. The method defaults to GET, and the URL stays null
 * until set.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.CookieStore;

/**
 * Provides convenience methods for populating an {@link HttpRequest}.
 */
public final class RequestBuilder {
    private String url;
    private String method = "GET";
    private Map<String, String> headers = new HashMap<>();
    private RequestEntity body;
    private CookieStore cookieStore;

    public RequestEntity getBody() {
        return body;
    }

    public void setBody(RequestEntity body) {
        this.body = body;
    }

    /**
     * setAccept and setContentType write into one map, so a second call for the same header
     * replaces the earlier value.
     */
    public void setAccept(String headerValue) {
        headers.put("Accept", headerValue);
    }

    public void setCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    public void setContentType(String headerValue) {
        headers.put("Content-Type", headerValue);
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
