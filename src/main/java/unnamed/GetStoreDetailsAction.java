/*
 * Parses a getStoreDetails element into a list of store types and a list of products, then asks
 * the purchase launcher to query those products. GetStoreDetailsParser creates one empty action
 * and fills its two private lists in place as it walks the XML: storeTypes children go into
 * storeTypes, and each product child goes through parseProduct. Unknown elements are handed to
 * skipTag. Values that do not match a StoreType or ProductType constant are dropped without an
 * error. execute only acts when GOOGLEPLAY was among the parsed store types; otherwise the action
 * does nothing.
 */
package unnamed;

import com.dorbetra.lme.cl.android.v2.managers.googleplay.GetStoreDetailsProduct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The <strong>getStoreDetails</strong> action is sent to request the store to return the product details for a list of SKU.
 *
 */
public final class GetStoreDetailsAction extends Action {

    // =====================================================================================================================
    // -- Static members
    //
    // =====================================================================================================================

    /**
     * The parser for the <strong>getStoreDetails</strong> action.
     */
    public static final class GetStoreDetailsParser extends AbstractDataParser {

        /**
         * Create a new instance of the parser.
         */
        public GetStoreDetailsParser() {
            super(GetStoreDetailsAction.class);
        }

        /**
         * Parse a product details element.
         *
         * @param parser parser to parse from
         * @param action action that will contain the products
         * @throws java.io.IOException if an I/O exception occurred
         * @throws org.xmlpull.v1.XmlPullParserException if an exception occurred in the XML
         */
        private void parseProduct(final XmlPullParser parser, final GetStoreDetailsAction action) throws XmlPullParserException, IOException {
            // The product is filled field by field as its children are read, and it is only kept
            // at the end if both sku and type were set.
            final GetStoreDetailsProduct product = new GetStoreDetailsProduct();

            boolean done = false;
            // The caller calls this only when it sees a product start tag, so any start tag is
            // accepted here.
            parser.require(XmlPullParser.START_TAG, null, null);
            // Reads events until the closing product tag or the end of the document, whichever
            // comes first.
            while (!done && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        if ("sku".equals(tag)) {
                            // nextText leaves the parser on the closing sku tag, and the next loop
                            // turn moves past it.
                            product.setSku(parser.nextText());
                        } else if ("type".equals(tag)) {
                            try {
                                // valueOf needs the exact name of an enum constant. Text that
                                // names no ProductType constant throws IllegalArgumentException,
                                // which is swallowed here, so type stays null and the product is
                                // dropped below.
                                product.setType(ProductType.valueOf(parser.nextText()));
                            } catch (IllegalArgumentException iae) {
                                // ignore...
                            }
                        } else {
                            // Child elements other than sku and type are passed to skipTag, so
                            // extra data in a product does not stop the parse.
                            skipTag(parser, tag);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tag = parser.getName();
                        // Closing tags of sku or type are ignored, and only the product close tag
                        // ends this loop.
                        if ("product".equals(tag)) {
                            done = true;
                        }
                        break;
                }
            }

            // Make sure that the product is valid
            if (product.getSku() != null && product.getType() != null) {
                // For example, a product with sku "a1" and type text matching a ProductType
                // constant is added, but the same product without a type element is silently left
                // out.
                action.products.add(product);
            }
        }

        /**
         * Parse the get store details action.
         *
         * @param parser parser to parse from
         * @return an action instance
         * @throws java.io.IOException if an I/O exception occurred
         * @throws org.xmlpull.v1.XmlPullParserException if an exception occurred in the XML
         * @throws ParseException if a parse exception occurred
         */
        private GetStoreDetailsAction readGetStoreDetails(final XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            // The nested parser can reach the private lists directly, so it fills this single
            // instance rather than collecting values for a constructor.
            final GetStoreDetailsAction action = new GetStoreDetailsAction();

            boolean getStoreDetailsDone = false;
            parser.require(XmlPullParser.START_TAG, null, "getStoreDetails");
            while (!getStoreDetailsDone && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        // The storeTypes block is read inline, and the inner loop runs until its
                        // own closing storeTypes tag.
                        if ("storeTypes".equals(tag)) {
                            boolean storeTypesDone = false;
                            parser.require(XmlPullParser.START_TAG, null, null);
                            while (!storeTypesDone && parser.next() != XmlPullParser.END_DOCUMENT) {
                                switch (parser.getEventType()) {
                                    case XmlPullParser.START_TAG:
                                        tag = parser.getName();
                                        if ("storeType".equals(tag)) {
                                            try {
                                                // Store type names that are unknown to StoreType are
                                                // skipped. For example, children "GOOGLEPLAY" and
                                                // "OTHER" leave only GOOGLEPLAY in the list, if
                                                // OTHER is not a constant.
                                                action.storeTypes.add(StoreType.valueOf(parser.nextText()));
                                            } catch (IllegalArgumentException iae) {
                                                // ignore...
                                            }
                                        } else {
                                            skipTag(parser, tag);
                                        }
                                        break;
                                    case XmlPullParser.END_TAG:
                                        tag = parser.getName();
                                        if ("storeTypes".equals(tag)) {
                                            storeTypesDone = true;
                                        }
                                        break;
                                }
                            }
                        } else if ("products".equals(tag)) {
                            boolean productsDone = false;
                            parser.require(XmlPullParser.START_TAG, null, null);
                            while (!productsDone && parser.next() != XmlPullParser.END_DOCUMENT) {
                                switch (parser.getEventType()) {
                                    case XmlPullParser.START_TAG:
                                        tag = parser.getName();
                                        if ("product".equals(tag)) {
                                            // parseProduct consumes events up to and including the
                                            // product's closing tag, so this loop only needs to
                                            // watch for the closing products tag.
                                            parseProduct(parser, action);
                                        } else {
                                            skipTag(parser, tag);
                                        }
                                        break;
                                    case XmlPullParser.END_TAG:
                                        tag = parser.getName();
                                        if ("products".equals(tag)) {
                                            productsDone = true;
                                        }
                                        break;
                                }
                            }
                        } else {
                            skipTag(parser, tag);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tag = parser.getName();
                        // Only the closing getStoreDetails tag ends the outer loop. Closing tags
                        // of nested blocks that reach this switch are ignored.
                        if ("getStoreDetails".equals(tag)) {
                            getStoreDetailsDone = true;
                        }
                        break;
                }
            }

            skipTagLogged(parser, "getStoreDetails", false);

            return action;
        }

        @Override
        protected Object parseBody(final XmlPullParser parser)
                throws IOException, XmlPullParserException, ParseException {

            return readGetStoreDetails(parser);
        }
    }

    // =====================================================================================================================
    // -- Members
    //
    // =====================================================================================================================

    private final List<StoreType> storeTypes;
    /**
     * Products are stored in document order, and duplicates are kept as they appear.
     */
    private final ArrayList<GetStoreDetailsProduct> products;

    // =====================================================================================================================
    // -- Constructors
    //
    // =====================================================================================================================

    /**
     * Create an empty get store details action.
     */
    private GetStoreDetailsAction() {
        // Both lists start empty, so a getStoreDetails element with no children still produces a
        // valid action.
        this.storeTypes = new ArrayList<StoreType>();
        this.products = new ArrayList<GetStoreDetailsProduct>();
    }

    // =====================================================================================================================
    // -- Methods
    //
    // =====================================================================================================================

    @Override
    public void execute(final ComponentProvider componentProvider, final Conversation.ConversationDelegate delegate) {
        // The list is passed even when it is empty. For example, store types [GOOGLEPLAY] with no
        // valid products still launches a query with an empty list, while an empty storeTypes list
        // launches nothing.
        if (storeTypes.contains(StoreType.GOOGLEPLAY)) {
            componentProvider.getPurchaseLauncher().launchProductQuery(componentProvider.getContext(), delegate, products);
        }
    }
}
