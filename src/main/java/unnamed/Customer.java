/*
 * Reads a customer element from XML. It collects the text of its imsi child, skips any other
 * child, and passes the value to the Customer constructor once the closing customer tag or
 * document end is reached.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Customer {
    public Customer(String imsi) {
    }

    public static final class CustomerParser extends AbstractDataParser {

        public CustomerParser() {
            super(Customer.class);
        }

        private Customer parseCustomer(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            boolean done = false;
            String imsi = null;
            // The parser must be on a customer start tag; any other position throws
            // XmlPullParserException before reading begins.
            parser.require(XmlPullParser.START_TAG, null, "customer");

            while (!done && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        final String name = parser.getName();

                        if ("imsi".equals(name)) {
                            // nextText leaves the parser on the imsi end tag, so the END_TAG case
                            // below sees imsi and keeps looping.
                            imsi = parser.nextText();
                        } else {
                            skipTag(parser, name);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // Only the closing customer tag ends the loop. If imsi is absent, null is
                        // passed on.
                        done = "customer".equals(parser.getName());
                        break;
                }
            }

            return new Customer(imsi);
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return parseCustomer(parser);
        }
    }
}
