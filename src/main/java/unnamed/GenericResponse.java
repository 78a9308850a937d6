/*
 * Holds a parsed server response: a required integer return code and an optional body whose type
 * the caller picks through the body parser. GenericResponseParser reads pull events until the
 * closing response tag or the end of the document. It collects returnCode, reason and data
 * wherever they appear, skips any other element with its content, and hands the values to the
 * private constructor.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Server response model.
 *
 * @param <DataType> Class of the optional body of the response
 */
public final class GenericResponse<DataType> {

    private static final String TAG = GenericResponse.class.getName();

    private final Integer returnCode;
    private final DataType data;

    /**
     * A null return code throws IllegalArgumentException, which parseResponse turns into
     * ParseException, so a response without returnCode fails to parse.
     */
    private GenericResponse(final Integer returnCode, final String reason, final DataType data) {
        // no reason yet on the java model part
        this.returnCode = returnCode;
        this.data = data;

        if (this.returnCode == null) {
            throw new IllegalArgumentException("Return code can't be null");
        }
    }

    public DataType getData() {
        return data;
    }

    /**
     * This class parses a {@link GenericResponse}. Build it passing a bodyParser that will be
     * in charge of parsing the {@code data} section of the response.
     *
     * @param <DataType> Class of the optional body of the response
     */
    public static final class GenericResponseParser<DataType> implements DataParser {

        // Optional parser to read the data field
        private final DataParser<DataType> dataParser;

        /**
         * Without a body parser, any data element makes parsing fail with ParseException.
         */
        public GenericResponseParser() {
            this.dataParser = null;
        }

        public GenericResponseParser(DataParser<DataType> parser) {
            this.dataParser = parser;
        }

        private GenericResponse<DataType> parseResponse(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            boolean done = false;
            boolean inResponse = false;
            String reason = null;
            Integer returnCode = null;
            DataType data = null;

            // next() runs before the first check, so the event current at entry is never examined;
            // the loop also stops at the end of the document, leaving any unseen values null.
            while (!done && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();

                        if ("response".equals(tag) && !inResponse) {
                            inResponse = true;
                        } else if ("returnCode".equals(tag)) {
                            // A non-numeric value throws IllegalArgumentException from XmlUtils,
                            // which this method does not convert.
                            returnCode = XmlUtils.parseInteger(parser.nextText(), "Return code");
                        } else if ("reason".equals(tag)) {
                            reason = parser.nextText();
                        } else if ("data".equals(tag)) {
                            if (dataParser == null) {
                                throw new ParseException("Expected no data");
                            }

                            // The body parser starts on the data start tag; XmlUtils.requireTag
                            // accepts that tag in place of the body's own root tag.
                            data = dataParser.parse(parser);
                        } else {
                            StringBuilder sb = new StringBuilder();
                            sb.append("Ignoring unknown generic response tag ").append(tag);
                            XmlUtils.skipElement(parser, tag);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        if ("response".equals(parser.getName())) {
                            done = true;
                        }
                        break;
                }
            }

            try {
                return new GenericResponse<>(returnCode, reason, data);
            } catch (IllegalArgumentException e) {
                throw new ParseException("Generic response is invalid", e);
            }
        }

        /**
         * The class implements the raw DataParser type, so the response is returned as Object and
         * callers cast it.
         */
        @Override
        public Object parse(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return parseResponse(parser);
        }
    }
}
