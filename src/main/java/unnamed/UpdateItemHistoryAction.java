/*
 * Turns an updateItemHistory element into an action that hands a PurchaseHistory to the component
 * provider's sender through setHistory. The parser passes the itemPurchaseHistory child to
 * PurchaseHistory's own parser on the same XmlPullParser, and skips any other children. execute
 * then forwards the parsed history unchanged.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The <strong>updateItemHistory</strong> action is sent to update the purchase history for a list of items.
 *
 */
public class UpdateItemHistoryAction extends Action {

    // =====================================================================================================================
    // -- Static members
    //
    // =====================================================================================================================

    /**
     * The parser for the <strong>updateItemHistory</strong> action.
     */
    public static final class UpdateItemHistoryParser extends AbstractDataParser {

        /**
         * Create a new instance of the parser.
         */
        public UpdateItemHistoryParser() {
            super(UpdateItemHistoryAction.class);
        }

        private UpdateItemHistoryAction readUpdateItemHistory(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            // This stays null if no itemPurchaseHistory child appears, and the constructor does
            // not reject null.
            PurchaseHistory purchaseHistory = null;

            parser.require(XmlPullParser.START_TAG, null, "updateItemHistory");
            boolean done = false;
            while (!done && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        if ("itemPurchaseHistory".equals(tag)) {
                            // A new PurchaseHistoryParser reads the child from the shared parser,
                            // which moves the shared parser's position forward for this loop.
                            final PurchaseHistory.PurchaseHistoryParser parserPurchaseHistory = new PurchaseHistory.PurchaseHistoryParser();
                            // The result of parse is cast to PurchaseHistory. If several
                            // itemPurchaseHistory children appear, the last one replaces the
                            // earlier ones.
                            purchaseHistory = (PurchaseHistory) parserPurchaseHistory.parse(parser);
                        } else {
                            skipTag(parser, tag);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Only the closing updateItemHistory tag ends the loop, and other closing
                        // tags are ignored.
                        if ("updateItemHistory".equals(parser.getName())) {
                            done = true;
                        }
                        break;
                }
            }

            return new UpdateItemHistoryAction(purchaseHistory);
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return readUpdateItemHistory(parser);
        }
    }

    // =====================================================================================================================
    // -- Members
    //
    // =====================================================================================================================

    private PurchaseHistory purchaseHistory;

    // =====================================================================================================================
    // -- Constructors
    //
    // =====================================================================================================================

    /**
     * Create an action that updates the item purchase history.
     *
     * @param purchaseHistory a purchase history object
     */
    private UpdateItemHistoryAction(final PurchaseHistory purchaseHistory) {
        // No validation is done here, unlike the other actions, so a missing history is stored as
        // null.
        this.purchaseHistory = purchaseHistory;
    }

    // =====================================================================================================================
    // -- Methods
    //
    // =====================================================================================================================

    @Override
    public void execute(final ComponentProvider componentProvider, final Conversation.ConversationDelegate delegate) {
        // Whatever was parsed, including null when the element had no itemPurchaseHistory child,
        // is passed straight to setHistory.
        componentProvider.getSender().setHistory(purchaseHistory);
    }
}
