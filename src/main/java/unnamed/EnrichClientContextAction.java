/*
 * An action that, when executed, gives a map of string properties to the dispatcher from the
 * component provider as its custom properties. The nested parser builds that map from an
 * enrichClientContext element. Each p child gives a name in attribute n and a value as its text,
 * and other children are skipped. An element with no p children yields an empty map, which the
 * constructor rejects with IllegalArgumentException.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EnrichClientContextAction extends Action {
    private final Map<String, String> properties;

    protected EnrichClientContextAction( Map<String, String> properties ) {
        this.properties = properties;

        // Rejecting an empty map means every parsed action carries at least one property.
        if( this.properties == null || this.properties.size() <= 0 ) throw new IllegalArgumentException("Properties must be given.");
    }

    @Override
    public void execute( ComponentProvider componentProvider, Conversation.ConversationDelegate delegate) {
        componentProvider.getDispatcher().setCustomProperties( properties );
    }

    public final static class EnrichClientContextParser extends AbstractDataParser {

        public EnrichClientContextParser() {
            super(EnrichClientContextAction.class);
        }

        private EnrichClientContextAction parseEnrichClientContext(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            Map<String, String> map = new HashMap<String, String>();

            boolean finished = false;

            parser.require(XmlPullParser.START_TAG, null, "enrichClientContext");

            while(!finished && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch(parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();

                        if("p".equals(tagName)) {
                            // The attribute is read before nextText, because nextText moves the
                            // parser from the start tag to its end tag.
                            String name = parser.getAttributeValue(null, "n");
                            String value = parser.nextText();

                            if( name == null )
                                throw new ParseException("Element <p> must contain attribute \"n\".");

                            // Empty text is rejected as well as missing text, so <p n="a"></p>
                            // fails with ParseException.
                            if( value == null || value.length() == 0 )
                                throw new ParseException("Element <p> must contain a value.");

                            // A repeated name overwrites the earlier value, so <p n="a">1</p><p
                            // n="a">2</p> stores a=2.
                            map.put(name, value);
                        } else {
                            skipTag(parser, tagName);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if("enrichClientContext".equals(parser.getName()))
                            finished = true;
                        break;
                }
            }

            return new EnrichClientContextAction( map );
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return parseEnrichClientContext(parser);
        }
    }
}
