/*
 * An action that, when executed, hands a URL to the conversation delegate as a pending request,
 * along with two flags saying whether credentials and client context go with it. Its nested parser
 * reads a continueConversation element. The two flags come from attributes, the URL comes from a
 * child url element, other children are skipped, and reading stops at the matching end tag.
 * Because the constructor rejects a missing or empty URL, a document without url fails while
 * parsing rather than at execution.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ContinueConversationAction extends Action {
    private final String url;
    private boolean includeCredentials;
    private boolean includeClientContext;

    protected ContinueConversationAction(String url, boolean includeCredentials, boolean includeClientContext) {
        this.url = url;
        this.includeCredentials = includeCredentials;
        this.includeClientContext = includeClientContext;

        // Checked after the fields are set, so a parsed element lacking url or having empty url
        // text ends parsing with IllegalArgumentException.
        if (this.url == null || this.url.length() <= 0) throw new IllegalArgumentException("Url can't be null or empty");
    }

    @Override
    public void execute(ComponentProvider componentProvider, Conversation.ConversationDelegate delegate) {
        // The argument order differs from the constructor: client context comes before credentials
        // here, and the last argument is always null.
        delegate.setPendingRequest(url, this.includeClientContext, this.includeCredentials, null);
    }

    public final static class ContinueConversationParser extends AbstractDataParser {

        public ContinueConversationParser() {
            super(ContinueConversationAction.class);
        }

        private ContinueConversationAction parseContinueConversation(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            String url = null;
            parser.require(XmlPullParser.START_TAG, null, "continueConversation");


            // Attributes must be read here, while the parser still sits on the start tag; true is
            // passed as the default for each flag.
            boolean includeCredentials =  XmlUtils.parseBooleanOrDefault(parser.getAttributeValue(null, "includeCredentials"), true);
            boolean includeClientContext =  XmlUtils.parseBooleanOrDefault(parser.getAttributeValue(null, "includeClientContext"), true);

            boolean finished = false;

            // Only an end tag named continueConversation sets finished, so end tags of skipped or
            // url children do not stop the loop early.
            while(!finished && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch(parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();

                        if("url".equals(tagName)) {
                            url = parser.nextText();
                        } else {
                            skipTag(parser, tagName);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if("continueConversation".equals(parser.getName()))
                            finished = true;
                        break;
                }
            }

            return new ContinueConversationAction(url, includeCredentials, includeClientContext);
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return parseContinueConversation(parser);
        }
    }
}
