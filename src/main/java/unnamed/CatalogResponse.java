/*
 * Turns a catalog reply read from the XML pull stream into a CatalogResponse that holds the parsed
 * items and the store types the server asks details for. parseBody hands the stream to
 * parseCatalog. parseCatalog walks the children of the current element: each item element goes to
 * CatalogItemInfo's item parser, a needsStoreDetails element goes to parseStoreTypes, and every
 * other element is skipped. Both loops share the parser's position, and each returns with the
 * parser on the end tag where it stopped, so the calling loop resumes from there.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Represents the response to a catalog request.
 *
 */
public class CatalogResponse {

    /**
     * Items in document order; when built by the parser this is an empty list, not null, if the
     * catalog has no item elements.
     */
    private List<CatalogItemInfo> items;
    /**
     * Null when built by the parser from a catalog without a needsStoreDetails element; if there
     * are several such elements, the list from the last one wins.
     */
    private List<StoreType> storeTypes;

    public CatalogResponse(List<CatalogItemInfo> items, List<StoreType> storeTypes) {
        super();
        this.items = items;
        this.storeTypes = storeTypes;
    }

    public List<CatalogItemInfo> getItems() {
        return items;
    }

    public List<StoreType> getStoreTypes() {
        return storeTypes;
    }

    /**
     * Parses the response.
     */
    public static final class CatalogResponseParser extends AbstractDataParser {

        public CatalogResponseParser() {
            super(CatalogResponse.class);
        }

        /**
         * Parses the catalog.
         *
         * @param parser The parser to use.
         * @return The parsed information.
         * @throws IOException        If the stream can't be read.
         * @throws XmlPullParserException If the stream is not valid xml.
         * @throws ParseException         If the stream doesn't represent a catalog.
         */
        private CatalogResponse parseCatalog(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            List<CatalogItemInfo> items = new ArrayList<CatalogItemInfo>();
            CatalogItemInfo.CatalogItemInfoParser itemParser = new CatalogItemInfo.CatalogItemInfoParser();
            List<StoreType> storeTypes = null;
            // The name of the element the parser stands on when this is called, expected to be the
            // catalog's start tag; the loop ends at the matching end tag or at the end of the
            // document.
            String baseTag = parser.getName();
            boolean finished = false;

            while (!finished && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if ("item".equals(tagName)) {
                            // parseItem consumes everything through the item's end tag, so its
                            // nested name, sku and property tags never reach this switch.
                            items.add(itemParser.parseItem(parser));
                        } else if ("needsStoreDetails".equals(tagName)) {
                            storeTypes = parseStoreTypes(parser);
                        } else {
                            this.skipTag(parser, tagName);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (baseTag.equals(parser.getName())) {
                            finished = true;
                        }
                        break;
                }
            }
            return (new CatalogResponse(items, storeTypes));
        }

        private List<StoreType> parseStoreTypes(XmlPullParser parser) throws XmlPullParserException, IOException {
            List<StoreType> result = new ArrayList<StoreType>();
            boolean finished = false;
            // Accepts a start tag of any name, but only an end tag named needsStoreDetails stops
            // the loop, so this method fits only that element.
            parser.require(XmlPullParser.START_TAG, null, null);
            while (!finished && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if ("storeType".equals(tagName)) {
                            try {
                                // valueOf needs the exact enum constant name. Text that matches no
                                // constant throws IllegalArgumentException and that entry is
                                // dropped, so unknown values leave the list shorter, possibly
                                // empty, instead of failing the parse.
                                result.add(StoreType.valueOf(parser.nextText()));
                            } catch (IllegalArgumentException e) {
                                // simply skip the not (yet) handled store type
                            }
                        } else {
                            this.skipTag(parser, tagName);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // nextText leaves the parser on each storeType end tag, which this name
                        // check ignores.
                        if ("needsStoreDetails".equals(parser.getName())) {
                            finished = true;
                        }
                        break;
                }
            }
            return result;
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return (this.parseCatalog(parser));
        }

    }

}
