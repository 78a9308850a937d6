/*
 * Models an application's products and the store types it needs, and builds one from XML.
 * ApplicationParser starts on any start tag and then walks the pull parser. It reads the
 * applicationName and applicationDescription text, hands each product element to a single
 * Product.ProductParser, and passes a needsStoreDetails element to parseStoreTypes. All helpers
 * share the parser's position: each advances it past the element it handles, so the outer loop
 * resumes at the next sibling. Other elements go to skipTag.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ApplicationDefinition {
    private List<Product> products;
    /**
     * Null when the XML had no needsStoreDetails element; otherwise a list that may be empty.
     */
    private List<StoreType> storeTypes;

    public ApplicationDefinition(String name, String description, List<Product> products, List<StoreType> storeTypes) {
        this.products = products;
        this.storeTypes = storeTypes;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<StoreType> getStoreTypes() {
        return storeTypes;
    }

    public static final class ApplicationParser extends AbstractDataParser {
        /**
         * One ProductParser is created per ApplicationParser and reused for every product element
         * it meets.
         */
        private Product.ProductParser productParser = new Product.ProductParser();

        public ApplicationParser() {
            super(ApplicationDefinition.class);
        }

        private ApplicationDefinition parseApplication(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            List<Product> products = new ArrayList<Product>();
            boolean done = false;

            // Fails with XmlPullParserException unless the parser is on a start tag; any element
            // name is accepted here.
            parser.require(XmlPullParser.START_TAG, null, null);
            String applicationName = null;
            String applicationDescription = null;
            List<StoreType> storeTypes = null;

            // Stops at the first closing products tag or at document end. The closing tag of the
            // element parsing began on does not stop it, so later siblings are still read until a
            // products end tag appears.
            while (!done && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        final String name = parser.getName();

                        if ("applicationName".equals(name)) {
                            applicationName = parser.nextText();
                        } else if ("applicationDescription".equals(name)) {
                            applicationDescription = parser.nextText();
                        } else if ("needsStoreDetails".equals(name)) {
                            // If needsStoreDetails appears twice, the later list replaces the
                            // earlier one.
                            storeTypes = parseStoreTypes(parser);
                        } else if ("product".equals(name)) {
                            // The cast assumes ProductParser returns a Product for each product
                            // element; products keep their document order.
                            products.add((Product) productParser.parse(parser));
                        } else {
                            skipTag(parser, name);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        done = "products".equals(parser.getName());
                }
            }

            return new ApplicationDefinition(applicationName, applicationDescription, products, storeTypes);
        }

        private List<StoreType> parseStoreTypes(XmlPullParser parser) throws XmlPullParserException, IOException {
            List<StoreType> storeTypes = new ArrayList<StoreType>();
            boolean done = false;

            // Must be on the needsStoreDetails start tag, since the loop below only ends at that
            // element's closing tag.
            parser.require(XmlPullParser.START_TAG, null, null);

            while (!done && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        final String name = parser.getName();

                        if ("storeType".equals(name)) {
                            try {
                                // The text must match a constant name exactly. For example,
                                // GOOGLEPLAY is added, while googleplay or an unknown name makes
                                // valueOf throw IllegalArgumentException and is dropped. A list of
                                // unknown names therefore comes back empty rather than failing.
                                storeTypes.add(StoreType.valueOf(parser.nextText()));
                            } catch (IllegalArgumentException e) {
                                //ignore
                            }
                        } else {
                            skipTag(parser, name);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // Nested elements were consumed by nextText or skipTag, so this end tag
                        // closes the element that started this call.
                        done = "needsStoreDetails".equals(parser.getName());
                }
            }

            return storeTypes;
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return parseApplication(parser);
        }
    }
}
