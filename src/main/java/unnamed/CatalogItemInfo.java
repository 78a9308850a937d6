package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds information about an item in the item catalog.
 *
 */
public class CatalogItemInfo implements Serializable {

    private String name;
    private String description;
    private String sku;
    private String formattedPrice;
    private List<ItemProperty> properties;
    /**
     * Minus one means no validity period is defined.
     */
    private long validityMillis = -1;
    private static final String logTag = CatalogItemInfo.class.getSimpleName();
    /**
     * Creates a CatalogItemInfo.
     * @param name          The name.
     * @param description   The description.
     * @param sku           The SKU.
     * @param creationDate  The date that the item was created (not used).
     * @param lastModified  The last date that the item was modified (not used).
     * @param formatedPrice The formatted price.
     * @param price         The price (not used)
     * @param properties    The item properties; "x.validityDays" sets the validity period.
     */
    public CatalogItemInfo(String name, String description, String sku, Date creationDate, Date lastModified,
                           String formatedPrice, Price price, List<ItemProperty> properties) {
        super();
        this.name = name;
        this.description = description;
        this.sku = sku;
        this.formattedPrice = formatedPrice;
        this.properties = properties;
        // A null properties list throws NullPointerException here.
        for (ItemProperty property : properties) {
            // A property with a null name throws NullPointerException here.
            if (property.getName().equals("x.validityDays")) {

                try {
                    // Days are converted to milliseconds in long arithmetic, so 183 days gives
                    // 15,811,200,000 ms with no int overflow.
                    validityMillis = 24L * 60 * 60 * 1000 * Integer.parseInt(property.getValue());
                } catch (NumberFormatException e1) {
                    // the validity period stays undefined
                }
                // Only the first validityDays property is used, even when it fails to parse.
                break;
            }
        }
    }

    /**
     * Gets the name of the item.
     *
     * @return the name of the item.
     */
    public String getName() {
        return name;
    }

    /**
     * Does nothing; the price is not stored.
     *
     * @param price The current price of the item.
     */
    public void setPrice(Price price) {
    }

    /**
     * Sets the formatted price.
     *
     * @param formattedPrice The price with currency string.
     */
    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    /**
     * Gets the description of the item.
     *
     * @return the description of the item.
     */
    public String getDescription() {
        return description;
    }

    /**
     * The SKU of the item,
     *
     * @return the SKU of the item.
     */
    public String getSku() {
        return sku;
    }

    /**
     * Returns the formatted price with its currency.
     *
     * @return the formatted price with its currency.
     */
    public String getFormattedPrice() {
        return formattedPrice;
    }

    /**
     * Gets additional item properties.
     *
     * @return the list of item properties.
     */
    public List<ItemProperty> getProperties() {
        return properties;
    }

    /**
     * Get the validity period in milliseconds.
     * @return the validity period in milliseconds or -1 if none is defined.
     */
    public long getValidityMillis() {
        return validityMillis;
    }

    /**
     * Parses an item element of a catalog response.
     */
    public final static class CatalogItemInfoParser extends AbstractDataParser {
        /**
         * Creates a new parser.
         */
        public CatalogItemInfoParser() {
            super(CatalogItemInfo.class);
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            // Delegates so that generic parsing and the catalog parser both use the same item
            // logic.
            return (this.parseItem(parser));
        }

        /**
         * Parses an item data element of the catalog.
         *
         * @param parser The parser to use.
         * @return The parsed item information.
         * @throws IOException        If the stream can't be read.
         * @throws XmlPullParserException If the stream is not valid xml.
         * @throws ParseException         If the stream doesn't represent an item.
         */
        protected CatalogItemInfo parseItem(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            // The parser must already be on an item start tag, otherwise this throws.
            parser.require(XmlPullParser.START_TAG, null, "item");
            List<ItemProperty> properties = new ArrayList<ItemProperty>();
            String creationDateStr = parser.getAttributeValue(null, "creationDate");
            String lastModifDateStr = parser.getAttributeValue(null, "lastModificationDate");
            // Dates are epoch milliseconds; a non-numeric value throws NumberFormatException.
            Date creationDate = creationDateStr != null ? new Date(Long.parseLong(creationDateStr)) : null;
            Date lastModifDate = lastModifDateStr != null ? new Date(Long.parseLong(lastModifDateStr)) : null;

            //<property name="x.validityDays">183</property>
            ItemProperty.ItemPropertyParser propertyParser = new ItemProperty.ItemPropertyParser();

            String name = null;
            String description = null;
            String sku = null;
            String formattedPrice = null;
            Price price = null;
            boolean finished = false;
            // Stops at the item's own end tag; nested end tags with other names are passed over.
            while (!finished && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();

                        if ("name".equals(tagName)) {
                            // nextText moves the parser to the matching end tag, so the loop sees
                            // that closing tag next.
                            name = parser.nextText();
                        }
                        else if ("description".equals(tagName)) {
                            description = parser.nextText();
                        }
                        else if ("sku".equals(tagName)) {
                            sku = parser.nextText();
                        }
                        else if ("formattedPrice".equals(tagName)) {
                            formattedPrice = parser.nextText();
                        }
                        else if ("price".equals(tagName)) {
                            // Returns with the parser on the price end tag.
                            price = new Price.PriceParser().parsePrice(parser);
                        }
                        else if ("property".equals(tagName)) {
                            ItemProperty property = propertyParser.parseProperty(parser);
                            properties.add(property);
                        }
                        else {
                            // Unknown elements are skipped completely, including their children.
                            this.skipTag(parser, tagName);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("item".equals(parser.getName())) {
                            finished = true;
                        }
                        break;
                }
            }
            // Missing elements stay null; no field is checked for presence.
            return (new CatalogItemInfo(name, description, sku, creationDate, lastModifDate, formattedPrice, price, properties));
        }
    }
}
