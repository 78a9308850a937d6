package unnamed;

import java.io.IOException;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The price of an item in its currency
 *
 */
public class Price implements Serializable {

    /**
     * Creates a price with the given amount and currency iso code.
     *
     * @param amount          The price amount.
     * @param currencyIsoCode The code of the currency the amount is denoted in.
     */
    public Price(Double amount,  String currencyIsoCode) {
    }

    /**
     * Parses a price section.
     *
     */
    public final static class PriceParser extends AbstractDataParser {
        /**
         * Creates a new parser.
         */
        public PriceParser() {
            super(Price.class);
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return (this.parsePrice(parser));
        }

        /**
         * Parses a price data element.
         *
         * @param parser The parser to use.
         * @return The parsed price.
         * @throws IOException        If the stream can't be read.
         * @throws XmlPullParserException If the stream is not valid xml.
         * @throws ParseException         If the stream doesn't represent a price.
         */
        protected Price parsePrice(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            parser.require(XmlPullParser.START_TAG, null, "price");
            // Parsed before the loop, while the parser is still on the price start tag, where the
            // attributes can be read.
            Double amount = XmlUtils.parseDouble(parser.getAttributeValue(null, "amount"), "Amount");
            String currencyIsoCode = parser.getAttributeValue(null, "currencyIsoCode");
            boolean finished = false;
            // All child elements are ignored; only the attributes are used.
            while (!finished && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        this.skipTag(parser, tagName);
                        break;
                    case XmlPullParser.END_TAG:
                        if ("price".equals(parser.getName())) {
                            finished = true;
                        }
                        break;
                }
            }
            // The constructor does not store amount or currency.
            return new Price(amount, currencyIsoCode);
        }
    }
}
