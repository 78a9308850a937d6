/*
 * Turns a signout element into an action that, when executed, calls signOutLocal on the component
 * provider's license provider. The element carries no data, so the parser only walks to its
 * closing tag and creates a stateless action.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The <strong>signout</strong> action is sent to logout a consumer from his session.
 *
 */
public class SignoutAction extends Action {

    // =====================================================================================================================
    // -- Static members
    //
    // =====================================================================================================================

    /**
     * The parser for the <strong>signout</strong> action.
     */
    public static final class SignoutParser extends AbstractDataParser {

        /**
         * Create a new instance of the parser.
         */
        public SignoutParser() {
            super(SignoutAction.class);
        }

        private SignoutAction readSignout(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            boolean done = false;

            // Parse signout action
            parser.require(XmlPullParser.START_TAG, null, "signout");
            // The loop ends at the closing signout tag or at the end of the document. For example,
            // in signout containing foo, the start of foo goes to skipTag and the closing signout
            // tag sets done.
            while (!done && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        // Every child element is passed to skipTag, because this action takes no
                        // values from its content.
                        skipTag(parser, parser.getName());
                        break;
                    case XmlPullParser.END_TAG:
                        if ("signout".equals(parser.getName())) {
                            done = true;
                        }
                        break;
                }
            }

            // Create the action instance
            return new SignoutAction();
        }

        @Override
        protected Object parseBody(XmlPullParser parser)
                throws IOException, XmlPullParserException, ParseException {

            return readSignout(parser);
        }
    }

    // =====================================================================================================================
    // -- Constructors
    //
    // =====================================================================================================================

    /**
     * Create an action that will signout the current session.
     */
    public SignoutAction() {
        // does nothing
    }

    // =====================================================================================================================
    // -- Methods
    //
    // =====================================================================================================================

    @Override
    public void execute(final ComponentProvider componentProvider, final Conversation.ConversationDelegate delegate) {
        // The conversation delegate is not used, and the sign-out goes only through the license
        // provider.
        componentProvider.getLicenseProvider().signOutLocal();
    }
}
