package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public final class XmlUtils {

    private static final String XML_ENCODING = "UTF-8";

    /**
     * Created once under the class lock in getFactory and shared by all parsers and serializers.
     */
    private static XmlPullParserFactory factory = null;

    /**
     * Parses a double, get it or fails
     *
     * @param doubleStr String representation of the double
     * @param modelName Name of the model to be included in case of failure
     * @return the parsed double
     */
    public static double parseDouble(String doubleStr, String modelName) {
        return parseDoubleOrNull(doubleStr, modelName, true);
    }

    /**
     * Parses a double
     *
     * @param doubleStr  String representation of the double
     * @param modelName  Name of the model to be included in case of failure
     * @param mandatory  true to fail on null
     * @return the parsed Double, or null
     */
    public static Double parseDoubleOrNull(String doubleStr, String modelName, boolean mandatory) {
        if (doubleStr == null) {
            if (mandatory) {
                throw new IllegalArgumentException(modelName + " can't be null");
            }
            return null;
        }

        try {
            return Double.parseDouble(doubleStr);
        } catch (NumberFormatException e) {
            // IllegalArgumentException here lets AbstractDataParser report it as ParseException
            // for the model.
            throw new IllegalArgumentException(modelName + " must be a double, got '" + doubleStr + "'");
        }
    }

    /**
     * Parses an inputStream with a given parser
     *
     * @param input      The input stream
     * @param xmlParser  Parser to be used
     * @param <In>       Return type
     * @return the model parsed
     * @throws IOException
     * @throws ParseException
     */
    public static <In> In parseStream(final InputStream input, final DataParser<In> xmlParser) throws IOException, ParseException {
        if (input == null) {
            throw new IllegalArgumentException("Input stream can't be null");
        }

        if (xmlParser == null) {
            throw new IllegalArgumentException("Data parser can't be null");
        }

        try {
            XmlPullParser parser = getFactory().newPullParser();
            // The stream is read as UTF-8, the encoding serialize writes.
            parser.setInput(input, XML_ENCODING);

            beginDocument(parser);

            // An IllegalArgumentException from the body parser is not wrapped here.
            return xmlParser.parse(parser);
        } catch (XmlPullParserException e) {
            throw new ParseException("XML is invalid", e);
        } finally {
            // The stream is closed even when parsing fails, so callers must not reuse it.
            if (input != null) {
                input.close();
            }
        }
    }

    /**
     * Parses a string with a given parser
     *
     * @param input  The input string
     * @param parser Parser to be used
     * @param <In>   Return type
     * @return the model parsed
     * @throws ParseException
     */
    public static <In> In parseString(final String input, final DataParser<In> parser) throws ParseException {
        // Every exception becomes ParseException, including the one the StringReader constructor
        // throws for a null string.
        try {
            final XmlPullParser xpp = XmlUtils.getFactory().newPullParser();
            xpp.setInput(new StringReader(input));
            beginDocument(xpp);
            return parser.parse(xpp);
        } catch (Exception e) {
            throw new ParseException("Could not deserialize XML", e);
        }
    }

    /**
     * Converts a date to epoch format
     *
     * @param date Date to convert
     * @return String
     */
    public static String formatDate(Date date) {
        // Milliseconds since the epoch, as parseDate reads them; for example Date(1500) gives
        // "1500".
        return date != null ? Long.toString(date.getTime()) : null;
    }

    private static synchronized XmlPullParserFactory getFactory() throws XmlPullParserException {
        if (factory == null) {
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
        }

        return factory;
    }

    /**
     * Initializes the parser
     *
     * @throws XmlPullParserException
     * @throws IOException
     */
    public static void beginDocument(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Leaves the parser on the first event after the document start, or where it already was.
        if (parser.getEventType() == XmlPullParser.START_DOCUMENT) {
            parser.next();
        }
    }

    /**
     * Sets the parser on a required tag
     *
     * @throws XmlPullParserException
     * @throws IOException
     */
    public static void requireTag(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
        // On a data start tag any requested tag is accepted, not only "data".
        if (parser.getEventType() == XmlPullParser.START_TAG && "data".equals(parser.getName())) {
                /*
                 * edge case: a cheat to allow jumping to the root of a response
                 * without modifying the body parsers
                 */
        } else {
            parser.require(XmlPullParser.START_TAG, null, tag);
        }
    }

    /**
     * Writes a tag by an XmlSerializer
     *
     * @throws IOException
     */
    public static void writeTag(XmlSerializer xmlSerializer, String tag, Object data, boolean nil) throws IOException {
        String value = data != null ? data.toString() : null;

        // A nil element is written even with null data, as an empty element. An empty string
        // without nil writes nothing.
        if (nil || value != null && value.length() > 0) {
            xmlSerializer.startTag(null, tag);

            if (value != null) {
                xmlSerializer.text(value);
            }

            xmlSerializer.endTag(null, tag);
        }
    }

    /**
     * Parses a Boolean defaulting to false
     *
     * @param booleanStr String representation of the boolean
     * @return boolean
     */
    public static boolean parseBoolean(String booleanStr) {
        return parseBooleanOrDefault(booleanStr, false);
    }

    /**
     * Parses a Boolean with a given default value
     *
     * @param booleanStr   String representation of the boolean
     * @param defaultValue Default value
     * @return boolean
     */
    public static boolean parseBooleanOrDefault(String booleanStr, boolean defaultValue) {
        // Any non-null text other than "true" (any case) gives false, even when the default is
        // true.
        return booleanStr != null ? Boolean.parseBoolean(booleanStr) : defaultValue;
    }

    /**
     * Serialize a model converting it to an XML
     *
     * @return Array of bytes with the XML representation
     * @throws IOException
     * @throws XmlPullParserException
     */
    public static byte[] serialize(XmlWritable model) throws IOException, XmlPullParserException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        XmlSerializer xmlSerializer = getFactory().newSerializer();
        xmlSerializer.setOutput(out, XML_ENCODING);
        xmlSerializer.startDocument(XML_ENCODING, true);

        model.writeXml(xmlSerializer);

        xmlSerializer.endDocument();
        // Output may still be buffered in the serializer until flushed, so this must come before
        // toByteArray.
        xmlSerializer.flush();

        return out.toByteArray();
    }

    /**
     * Parses an Integer
     *
     * @param intStr    String representation of the integer
     * @param tagName   Name of the tag to be included in case of failure
     */
    public static Integer parseInteger(String intStr, String tagName) {
        // Null text gives null; malformed text throws IllegalArgumentException.
        return parseIntegerOrNull(intStr, tagName, false);
    }

    /**
     * Parses an Integer
     *
     * @param intStr   String representation of the integer
     * @param tagName  Name of the tag to be included in case of failure
     * @param nullable true if it is not mandatory
     */
    private static Integer parseIntegerOrNull(String intStr, String tagName, boolean nullable) {
        Integer result = null;
        try {
            result = intStr != null ? Integer.parseInt(intStr) : null;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(tagName + " must be an integer, got '" + intStr + "'");
        }

        return result;
    }


    /**
     * Skips a tag
     *
     * @param parser {@link XmlPullParser}
     * @param tag    tag to skip
     * @throws IOException
     * @throws XmlPullParserException
     */
    public static void skipElement(final XmlPullParser parser, final String tag) throws IOException, XmlPullParserException {
        int depth = 0;
        // Expects the parser on the tag's start tag, or returns at once when already on its end
        // tag. End of document stops it without error.
        boolean done = parser.getEventType() == XmlPullParser.END_TAG && tag.equals(parser.getName());
        while (!done) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT) {
                break;
            }
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if (tag.equals(parser.getName())) {
                        // Nested tags of the same name are counted: for <a><a/></a> entered at the
                        // outer start, the inner end drops depth to 0 and the outer end finishes.
                        ++depth;
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if (tag.equals(parser.getName())) {
                        if (depth <= 0) {
                            done = true;
                        } else {
                            --depth;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Parses a Long
     *
     * @param longStr    String representation of the long
     * @param tagName    Name of the tag to be included in case of failure
     * @throws IllegalArgumentException when the long is bad formatted
     * @returns Long, null if it was not passed
     */
    public static Long parseLong(String longStr, String tagName) {
        Long result = null;
        try {
            result = longStr != null ? Long.parseLong(longStr) : null;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(tagName + " must be a long, got '" + longStr + "'");
        }

        return result;
    }

    public static Date parseDate(final String longDateStr, final String tagName) {
        try {
            return longDateStr != null ? new Date(Long.parseLong(longDateStr)) : null;
        } catch (final NumberFormatException e) {
            throw new IllegalArgumentException(tagName + " must be a long");
        }
    }
}
