package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The <strong>http</strong> action is sent to manually send an HTTP request of any kind to the server.
 *
 */
public class HttpAction extends Action implements ResponseCallback {

    // =====================================================================================================================
    // -- Static members
    //
    // =====================================================================================================================

    /**
     * The parser for the <strong>http</strong> action.
     */
    public static final class HttpParser extends AbstractDataParser {

        public HttpParser() {
            super(HttpAction.class);
        }

        /**
         * Read a an <strong>http</strong> action.
         *
         * @param parser parser to scan
         * @return the action instance
         * @throws IOException if an I/O exception occurred
         * @throws org.xmlpull.v1.XmlPullParserException if an exception occurred in the XML
         * @throws ParseException if an exception occurred during the parsing
         */
        private HttpAction readHttp(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            String uri = null;
            String licenseServerPath = null;
            String method = null;
            Map<String, String> params = null;
            String body = null;
            // Both flags default to false when their elements are absent.
            Boolean sendClientContext = false;
            Boolean synchronous = false;

            parser.require(XmlPullParser.START_TAG, null, "http");
            boolean done = false;
            while (!done && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        if ("uri".equals(tag)) {
                            uri = parser.nextText();
                        } else if ("licenseServerPath".equals(tag)) {
                            licenseServerPath = parser.nextText();
                        } else if ("method".equals(tag)) {
                            method = parser.nextText();
                        } else if ("parameters".equals(tag)) {
                            params = new HashMap<String, String>();

                            boolean paramsDone = false;
                            // Each param is read from its name and value attributes; a later
                            // duplicate name overwrites an earlier one in the map.
                            while (!paramsDone && parser.next() != XmlPullParser.END_DOCUMENT) {
                                switch (parser.getEventType()) {
                                    case XmlPullParser.START_TAG:
                                        tag = parser.getName();
                                        if ("param".equals(tag)) {
                                            String name = parser.getAttributeValue(null, "name");
                                            String value = parser.getAttributeValue(null, "value");

                                            // Missing attributes store null as the key or value,
                                            // since HashMap allows both.
                                            params.put(name, value);

                                            skipTagLogged(parser, "param", false);
                                        } else {
                                            skipTag(parser, tag);
                                        }
                                        break;
                                    case XmlPullParser.END_TAG:
                                        tag = parser.getName();
                                        if ("parameters".equals(tag)) {
                                            paramsDone = true;
                                        }
                                        break;
                                }
                            }
                        } else if ("body".equals(tag)) {
                            body = parser.nextText();
                        } else if ("sendClientContext".equals(tag)) {
                            sendClientContext = XmlUtils.parseBoolean(parser.nextText());
                        } else if ("synchronous".equals(tag)) {
                            synchronous = XmlUtils.parseBoolean(parser.nextText());
                        } else {
                            skipTag(parser, tag);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tag = parser.getName();
                        if ("http".equals(tag)) {
                            done = true;
                        }
                        break;
                }
            }

            // Throws IllegalArgumentException when neither uri nor licenseServerPath holds text.
            return new HttpAction(uri, licenseServerPath, method, params, body, sendClientContext, synchronous);
        }

        @Override
        protected Object parseBody(XmlPullParser parser)
                throws IOException, XmlPullParserException, ParseException {

            return readHttp(parser);
        }
    }

    // =====================================================================================================================
    // -- Members
    //
    // =====================================================================================================================

    private final String uri;
    private final String licenseServerPath;
    private final String method;
    private final Map<String, String> parameters;
    private final String body;
    private final Boolean sendClientContext;
    private final Boolean synchronous;

    private Conversation.ConversationDelegate callback;

    // =====================================================================================================================
    // -- Constructors
    //
    // =====================================================================================================================

    /**
     * Create an HTTP action to manually send an HTTP request.
     *
     * @param uri the URI for the request, could be null if a license server path is given
     * @param licenseServerPath the license server path for the request, used when no URI is given
     * @param method the HTTP method, POST if null
     * @param parameters the parameters as a map (could be null), ignored if a body is given
     * @param body the body as a string (could be null and in this case the parameters will be used as a form)
     * @param sendClientContext if true then current client context will be added to the parameters
     * @param synchronous if true then put pending state during the execution
     */
    protected HttpAction(final String uri, final String licenseServerPath, final String method, final Map<String, String> parameters, final String body, final Boolean sendClientContext, final Boolean synchronous) {
        this.uri = uri;
        this.licenseServerPath = licenseServerPath;
        // A missing method defaults to POST, so the request always carries a method.
        this.method = (method == null) ? "POST" : method;
        this.parameters = parameters;
        this.body = body;
        this.sendClientContext = sendClientContext;
        this.synchronous = synchronous;

        // At least one target is required; execute prefers the URI and falls back to the license
        // server path.
        if ((this.uri == null || this.uri.length() <= 0) && (this.licenseServerPath == null || this.licenseServerPath.length() <= 0)) {
            throw new IllegalArgumentException("URI and license server path can't both be null or empty");
        }
    }

    // =====================================================================================================================
    // -- Methods
    //
    // =====================================================================================================================

    @Override
    public void execute(final ComponentProvider componentProvider, final Conversation.ConversationDelegate delegate) {
        final ClientContextSource clientContextSource = componentProvider.getDispatcher();
        final ServerApi serverApi = componentProvider.getNotifier();

        // Build the request
        final RequestBuilder requestBuilder = new RequestBuilder();
        // The emptiness test matches the constructor rule, so an empty URI means the license
        // server path is used.
        if (uri != null && uri.length() > 0) {
            requestBuilder.setUrl(uri);
        } else {
            requestBuilder.setUrl(serverApi.encodeValue(licenseServerPath));
        }
        requestBuilder.setMethod(method);
        requestBuilder.setAccept("application/xml");
        requestBuilder.setContentType("application/xml");

        // A body takes precedence: parameters and the client context are then not sent at all.
        if (body != null) {
            requestBuilder.setBody(new StringEntity(body));
        } else {
            final FormParams formParams = new FormParams();
            // With no parameters and no client context an empty form is still set as the body.
            if (parameters != null && parameters.size() > 0) {
                formParams.putAll(parameters);
            }
            // Unboxing: a null sendClientContext would throw here; the parser always passes a
            // non-null value.
            if (sendClientContext) {
                formParams.put("clientContext", clientContextSource.getClientContext());
            }

            requestBuilder.setBody(formParams);
        }

        // For synchronous action, put the conversation in pending state
        if (synchronous) {
            // The delegate is kept so the response or error callback can end the pending state
            // that starts here.
            callback = delegate;
            callback.beginPending();
        }

        // Send the request as asynchronous
        serverApi.executeAsync(requestBuilder, this, true);
    }

    // =====================================================================================================================
    // -- ResponseCallback implementation
    //
    // =====================================================================================================================

    @Override
    public boolean onResponse(ServerResponse response) {
        // Must mirror the check in execute; the callback field is set only when synchronous is
        // true.
        if (synchronous) {
            callback.endPending();
        }

        // Always returns true, whatever the response contains.
        return true;
    }

    // =====================================================================================================================
    // -- Error handling
    //
    // =====================================================================================================================

    @Override
    public void onError(Exception exception) {
        // On failure, pending mode is also ended so the conversation is not left blocked.
        if (synchronous) {
            callback.endPending();
        }
    }
}
