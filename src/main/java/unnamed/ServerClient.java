/*
 * Sends requests to the configured server on a background thread and reports results to a
 * ResponseCallback on Android's main thread. sendRequest and sendXmlBody build a form or XML POST
 * through newPostRequest and pass it to executeAsync. executeAsync adds fixed headers and, when
 * asked, a Basic authorization header. It then copies the builder into a fresh HttpRequest from
 * the provider and runs it in an AsyncTask. Each outcome also updates the
 * CommunicationFailureTracker, and isMultipart and parseMultipart hand multipart/mixed replies to
 * MultipartResponse.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.CookieStore;

/**
 * Provides an implementation of {@link ServerApi} using Apache HTTPComponents and
 * running in an Android AsyncTask.
 */
public class ServerClient implements ServerApi {
    private static final String className = ServerClient.class.getSimpleName();
    private ClientContextSource clientContextSource;
    private Preferences serverConfig;
    private ComponentProvider context;
    CommunicationFailureTracker failureTracker;

    public ServerClient(ComponentProvider ctx) {
        context = ctx;
        clientContextSource = context.getDispatcher();
        serverConfig = context.getConfig();
        failureTracker = context.getReporter();
    }

    /**
     * The form Content-Type set here is replaced by sendXmlBody for XML bodies, since both values
     * go into the same header map.
     */
    private static RequestBuilder newPostRequest(String url) {
        RequestBuilder request = new RequestBuilder();
        request.setUrl(url);
        request.setAccept("application/xml");
        request.setMethod("POST");
        request.setContentType("application/x-www-form-urlencoded");
        return request;
    }

    @Override
    public String encodeValue(String value) {
        return new PathBuilder(serverConfig.getServerUrl()).appendPath(value).toString();
    }

    @Override
    public void executeAsync(RequestBuilder requestBuilder, final ResponseCallback callback, boolean authenticate) {
        final HttpRequest httpRequest = context.getHttpRequest();
        Map<String, String> headers = new HashMap<>();
        headers.put("X-LiME-Distribution", serverConfig.getDistributionId());
        headers.put("X-LiME-CL-Version", "0.1");
        headers.put("X-LiME-LML-Version", "0");
        headers.put("X-LiME-Release-Version", "1.0");

        // The credentials are the distribution id and the hashed distribution key joined by a
        // colon, then Base64-encoded into a Basic header.
        if (authenticate) {
            String basicAuth = serverConfig.getDistributionId() + ":" + context.getPasswordHasher().hash(serverConfig.getDistributionKey());
            headers.put("Authorization", "Basic " + Base64.encode(basicAuth.getBytes(), false));
        }

        // These fixed headers go into the request's headers slot, while the builder's Accept and
        // Content-Type go into its default-headers slot. ApacheHttpRequest sends both sets.
        httpRequest.setHeaders(headers);
        httpRequest.setBody(requestBuilder.getBody());
        httpRequest.setCookieStore(requestBuilder.getCookieStore());
        httpRequest.setDefaultHeaders(requestBuilder.getHeaders());
        httpRequest.setMethod(requestBuilder.getMethod());
        httpRequest.setUrl(requestBuilder.getUrl());

        final AsyncTask<Void, Void, ServerResponse> task = new AsyncTask<Void, Void, ServerResponse>() {
            private Exception error;
            private final boolean trackFailures = true;

            // Runs on the background thread. Any exception, not only an IOException, is kept in
            // error and turned into a null response.
            private ServerResponse performRequest() {
                ServerResponse response;

                try {
                    response = httpRequest.execute();
                } catch (Exception e) {
                    error = e;
                    response = null;
                }

                return response;
            }

            // Runs on the main thread once the request has finished. Any returned response counts
            // as success whatever its HTTP status, so a 500 reply still goes to onResponse and
            // resets the failure count. Only an exception calls onError and records a failure.
            private void deliverResult(ServerResponse response) {
                if (response != null) {
                    callback.onResponse(response);
                    if (trackFailures) {
                        failureTracker.resetFailures();
                    }
                } else {
                    callback.onError(error);
                    if (trackFailures) {
                        failureTracker.recordFailure();
                    }
                }
            }

            @Override
            protected ServerResponse doInBackground(Void... params) {
                return performRequest();
            }

            @Override
            protected void onPostExecute(ServerResponse response) {
                deliverResult(response);
            }
        };

        task.execute();
    }

    /**
     * A null URL throws at once on the calling thread and never reaches the callback. When the
     * client context is requested, it is put into the FormParams first and the caller's params are
     * added after it. A null params adds nothing.
     */
    @Override
    public void sendRequest(String url, FormParams params, ResponseCallback callback, boolean authenticate, boolean transmitContext, CookieStore cookieStore) {
        if (url == null) {
            throw new IllegalArgumentException("URL must be non-null.");
        }

        RequestBuilder request = newPostRequest(url);
        FormParams formParams;

        if (transmitContext) {
            ClientContext clientContext = clientContextSource.getClientContext();
            formParams = new FormParams();
            formParams.put("clientContext", clientContext);
        } else {
            formParams = new FormParams();
        }

        if (params != null) {
            formParams.addAll(params);
        }

        request.setBody(formParams);
        request.setCookieStore(cookieStore);
        executeAsync(request, callback, authenticate);
    }

    @Override
    public void sendXmlBody(String url, RequestEntity body, ResponseCallback callback, boolean authenticate) {
        if (url == null) {
            throw new IllegalArgumentException("URL must be non-null.");
        }

        RequestBuilder request = newPostRequest(url);
        request.setContentType("application/xml");
        request.setBody(body);
        executeAsync(request, callback, authenticate);
    }

    @Override
    public boolean isMultipart(ServerResponse response) {
        // Looks up the exact key "Content-Type", so the result depends on how the server spells
        // the header name. Any value containing multipart/mixed counts, parameters such as
        // boundary included.
        Map<String, String> headers = response.getHeaders();
        return headers.containsKey("Content-Type") && headers.get("Content-Type").contains("multipart/mixed");
    }

    @Override
    public MultipartResponse parseMultipart(ServerResponse response) {
        // Parsing requires isMultipart to be true. The header is then read again through the
        // case-insensitive getHeader, and MultipartResponse takes the boundary from that value.
        if (!isMultipart(response)) {
            throw new IllegalArgumentException("The response is not multipart");
        } else {
            String content = response.getContent();
            return new MultipartResponse(response.getHeader("Content-Type"), content);
        }
    }
}
