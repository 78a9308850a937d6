/*
 * Turns a notification element into an action that raises a NotificationEvent carrying the parsed
 * message text. NotificationParser reads the message child, allowing for one nested notification
 * wrapper, and the constructor rejects a missing or empty message. At run time, execute ignores
 * its arguments and goes straight to the static LicenseManager.raiseEvent.
 */
package unnamed;

import com.dorbetra.lme.cl.android.v2.LicenseManager;
import com.dorbetra.lme.cl.android.v2.events.NotificationEvent;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The <strong>notification</strong> action is sent to raise a notification event upon a conversation.
 *
 */
public class NotificationAction extends Action {

    // =====================================================================================================================
    // -- Static members
    //
    // =====================================================================================================================

    /**
     * The parser for the <strong>notification</strong> action.
     */
    public static final class NotificationParser extends AbstractDataParser {

        /**
         * Create a new instance of notification parser.
         */
        public NotificationParser() {
            super(NotificationAction.class);
        }

        private NotificationAction readNotification(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            String message = null;

            // The parser must be positioned on the outer notification start tag when this method
            // is called.
            parser.require(XmlPullParser.START_TAG, null, "notification");
            boolean done = false;
            // The ignore flag is set once a nested notification start tag has been seen. After
            // that, any further notification start tag is passed to skipTag instead.
            boolean ignore = false;
            while (!done && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        if ("notification".equals(tag) && !ignore) {
                            // Step into the first nested notification element
                            ignore = true;
                        } else if ("message".equals(tag)) {
                            // If several message elements appear, the last one read is the one
                            // that is kept.
                            message = parser.nextText();
                        } else {
                            skipTag(parser, tag);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tag = parser.getName();
                        // The first closing notification tag ends the loop. For example, in
                        // notification > notification > message "Hi", the loop stops at the inner
                        // close tag with message "Hi".
                        if ("notification".equals(tag)) {
                            done = true;
                        }
                        break;
                }
            }

            return new NotificationAction(message);
        }

        @Override
        protected Object parseBody(XmlPullParser parser)
                throws IOException, XmlPullParserException, ParseException {

            return readNotification(parser);
        }
    }

    // =====================================================================================================================
    // -- Members
    //
    // =====================================================================================================================

    private String message;

    // =====================================================================================================================
    // -- Constructors
    //
    // =====================================================================================================================

    /**
     * Create a notification action.
     *
     * @param message the message to send in the notification
     */
    protected NotificationAction(final String message) {
        this.message = message;

        // A notification element that has no message, or an empty one, makes this throw. The
        // exception propagates out of readNotification and parseBody.
        if (this.message == null || this.message.length() <= 0) {
            throw new IllegalArgumentException("Message must be given.");
        }
    }

    // =====================================================================================================================
    // -- Methods
    //
    // =====================================================================================================================

    @Override
    public void execute(final ComponentProvider componentProvider, final Conversation.ConversationDelegate delegate) {
        // The component provider and the conversation delegate are not used here. The event is
        // raised through LicenseManager's static method.
        LicenseManager.raiseEvent(new NotificationEvent(message));
    }
}
