/*
 * Parses a confirmItemPurchase element's sku. When executed, it raises a license-updated event for
 * that sku through the static LicenseManager; it uses neither the provider nor the callback.
 */
package unnamed;

import com.dorbetra.lme.cl.android.v2.LicenseManager;
import com.dorbetra.lme.cl.android.v2.events.LicenseUpdatedEvent;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ConfirmItemPurchaseAction extends Action {

    private static final String CLASS_NAME = ConfirmItemPurchaseAction.class.getName();

    private final String sku;

    /**
     * A null or empty sku throws IllegalArgumentException, which propagates out of parsing
     * unchecked.
     */
    private ConfirmItemPurchaseAction(String sku) {

        this.sku = sku;

        if ((sku == null) || (sku.length() <= 0)) {
            throw new IllegalArgumentException("The sku of the item must be suppplied.");
        }
    }

    /**
     * Called by the parser; the byte is ignored.
     */
    ConfirmItemPurchaseAction(String sku, byte b) {
        this(sku);
    }

    @Override
    public void execute(ComponentProvider componentProvider, Conversation.ConversationDelegate callback) {
        LicenseManager.raiseEvent(new LicenseUpdatedEvent(sku));
    }

    public static final class ConfirmItemPurchaseParser extends AbstractDataParser {

        public ConfirmItemPurchaseParser() {
            super(ConfirmItemPurchaseAction.class);
        }

        private ConfirmItemPurchaseAction parseAction(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException, ParseException {

            xmlPullParser.require(XmlPullParser.START_TAG, null, "confirmItemPurchase");
            // Read before skipTagLogged moves the parser past the start tag.
            String skuItem = xmlPullParser.getAttributeValue(null, "sku");
            skipTagLogged(xmlPullParser, "confirmItemPurchase", false);
            return new ConfirmItemPurchaseAction(skuItem, (byte) 0);
        }

        @Override
        protected Object parseBody(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException, ParseException {
            return parseAction(xmlPullParser);
        }
    }
}
