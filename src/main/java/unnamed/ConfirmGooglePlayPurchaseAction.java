/*
 * Parses a confirmGooglePlayPurchase element's notificationId. When executed, it asks the purchase
 * launcher to open that notification with the app context.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ConfirmGooglePlayPurchaseAction extends Action {

    private static final String CLASS_NAME = ConfirmGooglePlayPurchaseAction.class.getName();

    private final String notificationId;

    /**
     * Rejects a null or empty id with an unchecked IllegalArgumentException, which escapes the
     * parser instead of a ParseException.
     */
    private ConfirmGooglePlayPurchaseAction(String notificationId) {

        this.notificationId = notificationId;

        if ((notificationId == null) || (notificationId.length() <= 0)) {
            throw new IllegalArgumentException("The item ID to confirm must be supplied.");
        }

    }

    /**
     * Package-level entry used by the parser; the byte argument is ignored.
     */
    ConfirmGooglePlayPurchaseAction(String notificationId, byte unused) {
        this(notificationId);
    }

    @Override
    public void execute(ComponentProvider componentProvider, Conversation.ConversationDelegate callback) {
        componentProvider.getPurchaseLauncher().openNotification(componentProvider.getContext(), notificationId);
    }

    public static final class ConfirmGooglePlayPurchaseParser extends AbstractDataParser {

        public ConfirmGooglePlayPurchaseParser() {
            super(ConfirmGooglePlayPurchaseAction.class);
        }

        private ConfirmGooglePlayPurchaseAction parseAction(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException, ParseException {

            xmlPullParser.require(XmlPullParser.START_TAG, null, "confirmGooglePlayPurchase");
            // The attribute is read before skipping, because skipping moves the parser past the
            // start tag whose attributes it exposes.
            String notificationId = xmlPullParser.getAttributeValue(null, "notificationId");
            skipTagLogged(xmlPullParser, "confirmGooglePlayPurchase", false);
            return new ConfirmGooglePlayPurchaseAction(notificationId, (byte) 0);
        }

        @Override
        protected Object parseBody(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException, ParseException {
            return parseAction(xmlPullParser);
        }
    }
}
