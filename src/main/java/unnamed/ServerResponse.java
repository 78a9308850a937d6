/*
 * Holds one reply's URL, status code, body text and headers, filled in by
 * ApacheHttpRequest.execute and passed to callbacks.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents an HTTP response from the server.
 */
public final class ServerResponse {
    private String url;
    private Integer statusCode;
    private String content;
    private Map<String, String> headers = new HashMap<>();

    public String getContent() {
        return content;
    }

    public void setStatusCode(Integer code) {
        statusCode = code;
    }

    public void setContent(String responseContent) {
        content = responseContent;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * Scans every key and compares it ignoring case, returning the first match or null. A lookup
     * for "content-type" finds "Content-Type".
     */
    public String getHeader(String name) {
        String header = null;

        for (String key : headers.keySet()) {
            if (key.compareToIgnoreCase(name) == 0) {
                header = headers.get(key);
                break;
            }
        }

        return header;
    }

    /**
     * Returns the live map, whose keys keep the exact case the server sent.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
