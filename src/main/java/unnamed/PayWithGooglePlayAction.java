/*
 * Turns a payWithGooglePlay element into an action that starts a purchase through the component
 * provider's purchase launcher. The parser takes all six values from the element's attributes and
 * skips whatever the element contains. The constructor requires the item ID and item type. execute
 * passes all six values unchanged, together with the context and the conversation delegate, to
 * purchaseItem.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The <strong>payWithGooglePlay</strong> action is sent to request the initiation of a purchase using Google Play.
 *
 */
public final class PayWithGooglePlayAction extends Action {

    // =====================================================================================================================
    // -- Static members
    //
    // =====================================================================================================================

    /**
     * The parser for the <strong>payWithGooglePlay</strong> action.
     */
    public static final class PayWithGooglePlayParser extends AbstractDataParser {

        /**
         * Create a new instance of the parser.
         */
        public PayWithGooglePlayParser() {
            super(PayWithGooglePlayAction.class);
        }

        /**
         * Read a <strong>payWithGooglePlay</strong> action from the parser.
         *
         * @param parser the parser to read
         * @return the action parsed
         * @throws IOException            if an exception occurred on the I/O layer
         * @throws XmlPullParserException if an exception occurred in the parser
         * @throws ParseException         if something is wrong in the XML
         */
        private PayWithGooglePlayAction readPayWithGooglePlay(final XmlPullParser parser) 
                throws IOException, XmlPullParserException, ParseException {

            // The parser must sit on the payWithGooglePlay start tag, because the attributes below
            // can only be read while it is positioned on that tag.
            parser.require(XmlPullParser.START_TAG, null, "payWithGooglePlay");
            
            // getAttributeValue returns null for a missing attribute, so any of these six values
            // may be null at this point.
            final String itemId = parser.getAttributeValue(null, "itemId");
            final String itemType = parser.getAttributeValue(null, "itemType");
            final String itemPayload = parser.getAttributeValue(null, "itemPayload");
            final String nonce = parser.getAttributeValue(null, "nonce");
            // finishPurchase is kept as the raw attribute string and is not converted to a boolean
            // here.
            final String finishPurchase = parser.getAttributeValue(null, "finishPurchase");
            final String cartId = parser.getAttributeValue(null, "cartId");
            
            // The attributes are read before this call, because skipping moves the parser off the
            // start tag and makes them unreadable.
            skipTagLogged(parser, "payWithGooglePlay", false);

            return new PayWithGooglePlayAction(itemId, itemType, itemPayload, nonce, finishPurchase, cartId);
        }

        @Override
        protected Object parseBody(final XmlPullParser parser) 
                throws IOException, XmlPullParserException, ParseException {
            
            return readPayWithGooglePlay(parser);
        }

    }

    // =====================================================================================================================
    // -- Members
    //
    // =====================================================================================================================

    private final String itemId;
    private final String itemType;
    private final String itemPayload;
    private final String nonce;
    private final String finishPurchase;
    private final String cartId;

    // =====================================================================================================================
    // -- Constructors
    //
    // =====================================================================================================================
    
    private PayWithGooglePlayAction(final String itemId, 
                                    final String itemType, 
                                    final String itemPayload, 
                                    final String nonce,
                                    final String finishPurchase, 
                                    final String cartId) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.itemPayload = itemPayload;
        this.nonce = nonce;
        this.finishPurchase = finishPurchase;
        this.cartId = cartId;

        // Only itemId and itemType are checked. For example, itemId "" with itemType present
        // throws, while a missing nonce, payload, finishPurchase or cartId is accepted as null.
        if (this.itemId == null || this.itemId.length() <= 0 || this.itemType == null || this.itemType.length() <= 0) {
            throw new IllegalArgumentException("Both item type and ID must be supplied");
        }
    }

    // =====================================================================================================================
    // -- Methods
    //
    // =====================================================================================================================

    @Override
    public void execute(final ComponentProvider componentProvider, final Conversation.ConversationDelegate delegate) {
        // Every stored value is forwarded in the same order the constructor received it, including
        // any nulls.
        componentProvider.getPurchaseLauncher().purchaseItem(componentProvider.getContext(), delegate, itemId, itemType, itemPayload, nonce, finishPurchase, cartId);
    }
}
