package unnamed;

import android.util.Log;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The <strong>getPendingPurchases</strong> action is sent to get the purchases that are still pending on the store side.
 *
 */
public final class GetPendingPurchasesAction extends Action {

    // =====================================================================================================================
    // -- Static members
    //
    // =====================================================================================================================

    /**
     * The parser for the <strong>getPendingPurchases</strong> action.
     */
    public static final class GetPendingPurchasesParser extends AbstractDataParser {

        /**
         * Create a new instance of the parser.
         */
        public GetPendingPurchasesParser() {
            super(GetPendingPurchasesAction.class);
        }

        /**
         * Read a <strong>getPendingPurchases</strong> action from the parser.
         *
         * @param parser the parser to read
         * @return the action parsed
         * @throws IOException            if an exception occurred on the I/O layer
         * @throws XmlPullParserException if an exception occurred in the parser
         * @throws ParseException         if something is wrong in the XML
         */
        private GetPendingPurchasesAction readGetPendingPurchases(final XmlPullParser parser)
                throws IOException, XmlPullParserException, ParseException {

            // The cursor must sit on the opening tag, since both attributes are read from the
            // current start tag before the body is skipped.
            parser.require(XmlPullParser.START_TAG, null, "getPendingPurchases");

            // Either attribute may be absent, giving null; the constructor then rejects the action
            // with IllegalArgumentException.
            final String continuationUrl = parser.getAttributeValue(null, "continue");
            final String appStoreType = parser.getAttributeValue(null, "type");

            // Moves past the rest of the element so the caller resumes after it; any children are
            // skipped rather than read.
            skipTagLogged(parser, "getPendingPurchases", false);

            return new GetPendingPurchasesAction(continuationUrl, appStoreType);
        }

        @Override
        protected Object parseBody(final XmlPullParser parser)
                throws IOException, XmlPullParserException, ParseException {

            return readGetPendingPurchases(parser);
        }
    }
    
    // =====================================================================================================================
    // -- Members
    //
    // =====================================================================================================================

    private String continueUrl;
    private String appStoreType;

    // =====================================================================================================================
    // -- Constructors
    //
    // =====================================================================================================================

    private GetPendingPurchasesAction(final String continueUrl, final String appStoreType) {
        this.continueUrl = continueUrl;
        this.appStoreType = appStoreType;

        // Only null is rejected here; an empty string passes and, for the type, ends up in the
        // unsupported branch of execute.
        if (this.continueUrl == null || this.appStoreType == null) {
            throw new IllegalArgumentException("Continue url and app store type must be provided");
        }
    }

    // =====================================================================================================================
    // -- Methods
    //
    // =====================================================================================================================

    @Override
    public void execute(final ComponentProvider componentProvider, final Conversation.ConversationDelegate delegate) {
        // The comparison is exact and case sensitive, so "GooglePlay" counts as unsupported and
        // only logs a warning.
        if(appStoreType.equals("googleplay")) {
            componentProvider.getPurchaseLauncher().verifyPurchase(componentProvider.getContext(), delegate, continueUrl);
        } else {
            // Nothing is reported to the delegate on this path, so the conversation gets no signal
            // that the request was dropped.
            Log.w("getPendingPurchases", "Unsupported app store type " + appStoreType + ", your app is badly integrated.");
        }
    }
    
}
