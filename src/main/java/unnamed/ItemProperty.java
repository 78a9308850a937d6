package unnamed;

import java.io.IOException;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Information about an item.
 *
 */
public class ItemProperty implements Serializable {

    private String name;
    private String value;

    /**
     * Creates a property with the given name and value.
     *
     * @param name  The name of the property.
     * @param value The value of the property.
     */
    public ItemProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Gets the name of the property.
     *
     * @return the name of the property.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the value of the property.
     *
     * @return the value of the property.
     */
    public String getValue() {
        return value;
    }

    /**
     * Parses an item property element.
     *
     */
    public final static class ItemPropertyParser extends AbstractDataParser {
        /**
         * Creates a new parser.
         */
        public ItemPropertyParser() {
            super(ItemProperty.class);
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            // Reached through the generic parser path.
            return parseProperty(parser);
        }

        /**
         * Parses a property data element.
         *
         * @param parser The parser to use.
         * @return The parsed property.
         * @throws IOException        If the stream can't be read.
         * @throws XmlPullParserException If the stream is not valid xml.
         * @throws ParseException         If the stream doesn't represent a property.
         */
        protected static ItemProperty parseProperty(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            // The parser must be on a property start tag, otherwise this throws.
            parser.require(XmlPullParser.START_TAG, null, "property");
            // Null when the name attribute is missing.
            String name = parser.getAttributeValue(null, "name");
            // Leaves the parser on the property end tag; mixed content throws.
            String value = parser.nextText();
            return (new ItemProperty(name, value));
        }
    }
}
