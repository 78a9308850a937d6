package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The <strong>installRightsObject</strong> action is sent to install a rights object.
 *
 */
public class InstallRightsObjectAction extends Action {

    // =====================================================================================================================
    // -- Static members
    //
    // =====================================================================================================================

    /**
     * The parser for the <strong>installRightsObject</strong> action.
     */
    public static final class InstallRightsObjectParser extends AbstractDataParser {

        /**
         * Create a new instance of the parser.
         */
        public InstallRightsObjectParser() {
            super(InstallRightsObjectAction.class);
        }

        /**
         * Parse an <strong>installRightsObject</strong> action.
         *
         * @param parser the parser to scan
         * @return the action instance
         * @throws java.io.IOException if an I/O exception occurred
         * @throws org.xmlpull.v1.XmlPullParserException if an exception occurred in the XML
         * @throws ParseException if an exception occurred during the parsing
         */
        private InstallRightsObjectAction readInstallRightsObject(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            String rightsObject = null;

            parser.require(XmlPullParser.START_TAG, null, "installRightsObject");
            boolean done = false;
            while (!done && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        // Only the encodedRightsObject text is kept; a repeated element overwrites
                        // the earlier value.
                        if ("encodedRightsObject".equals(tag)) {
                            rightsObject = parser.nextText();
                        } else {
                            skipTag(parser, tag);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tag = parser.getName();
                        if ("installRightsObject".equals(tag)) {
                            done = true;
                        }
                        break;
                }
            }

            // If the element is missing or empty the constructor throws, so a bare
            // installRightsObject element fails to parse.
            return new InstallRightsObjectAction(rightsObject);
        }

        @Override
        protected Object parseBody(XmlPullParser parser)
                throws IOException, XmlPullParserException, ParseException {

            return readInstallRightsObject(parser);
        }
    }

    // =====================================================================================================================
    // -- Members
    //
    // =====================================================================================================================

    private String rightsObject;

    // =====================================================================================================================
    // -- Constructors
    //
    // =====================================================================================================================

    /**
     * Create an action that will install the given rights object.
     *
     * @param rightsObject the encoded rights object
     */
    protected InstallRightsObjectAction(final String rightsObject) {
        this.rightsObject = rightsObject;

        // Both null and empty text are rejected, so execute always passes a non-empty rights
        // object.
        if (this.rightsObject == null || this.rightsObject.length() <= 0) {
            throw new IllegalArgumentException("Rights object must be given.");
        }
    }

    // =====================================================================================================================
    // -- Methods
    //
    // =====================================================================================================================

    @Override
    public void execute(final ComponentProvider componentProvider, final Conversation.ConversationDelegate delegate) {
        // The stored text is passed on unchanged; it is not decoded here.
        componentProvider.getTracker().saveRightsObject(rightsObject);
    }
}
