/*
 * Declares how callers reach the server: asynchronous requests built from a RequestBuilder or as
 * form or XML POSTs, with results delivered through ResponseCallback. It also declares value
 * encoding and the detection and parsing of multipart replies.
 */
package unnamed;

import org.apache.http.client.CookieStore;

/**
 * Provides an abstraction for performing HTTP requests against the server.
 */
public interface ServerApi {
    String encodeValue(String value);

    void executeAsync(RequestBuilder request, ResponseCallback callback, boolean requireTrust);

    void sendRequest(String url, FormParams params, ResponseCallback callback, boolean useBasicAuth, boolean includeClientContext, CookieStore cookieStore);

    void sendXmlBody(String url, RequestEntity body, ResponseCallback callback, boolean useBasicAuth);

    boolean isMultipart(ServerResponse response);

    MultipartResponse parseMultipart(ServerResponse response);
}
