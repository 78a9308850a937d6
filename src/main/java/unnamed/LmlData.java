/*
 * Holds the result of parsing an LML data element: one action block to run and a map from event
 * names to action blocks. The nested parser chooses by the element's type attribute. A type ending
 * in actions is parsed whole as one block with no events. A type ending in events walks the
 * children, taking ondisplay as the main block and each onevent as a named entry. A missing or
 * other type raises ParseException, and createEmpty builds an instance with an empty block and an
 * empty map.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LmlData {
    public final static String TAG = LmlData.class.getName();

    private ActionBlock actions;
    private Map<String, ActionBlock> events;

    public LmlData(ActionBlock actions, Map<String, ActionBlock> events) {
        this.actions = actions;
        this.events = events;
    }

    public static LmlData createEmpty() {
        return new LmlData(new ActionBlock(), new HashMap<String, ActionBlock>());
    }

    public ActionBlock getActions() {
        return actions;
    }

    public Map<String, ActionBlock> getEvents() { return events; }

    public final static class LmlDataParser extends AbstractDataParser {

        public LmlDataParser() {
            super(LmlData.class);
        }

        /**
         * Returns the ondisplay block if one is found, otherwise the block passed in; events are
         * added to the map the caller supplies, and each nested block is parsed by a fresh
         * ActionBlockParser.
         */
        private static ActionBlock parseEvents(XmlPullParser parser, ActionBlock actionBlock, Map<String, ActionBlock> events, String tagName) throws ParseException, IOException, XmlPullParserException {
            boolean finished = false;
            parser.require(XmlPullParser.START_TAG, null, null);
            // The container element itself may not carry an action attribute; actions belong
            // inside ondisplay or onevent.
            if( parser.getAttributeValue(null, "action") != null )
                throw new ParseException("Event form types cannot have an action. Put it in the event definition itself or in the ondisplay to execute it immediately");

            while(!finished && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch(parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        if( "ondisplay".equals(tag) ) {
                            // A second ondisplay replaces the first.
                            actionBlock = (ActionBlock) new ActionBlock.ActionBlockParser().parse(parser);
                        } else if( "onevent".equals(tag) ) {
                            // The name is read before the block parser advances past the start
                            // tag; a repeated name replaces the earlier block, and an onevent
                            // without name is stored under a null key.
                            events.put( 	parser.getAttributeValue( 	null, "name"),
                                    (ActionBlock) new ActionBlock.ActionBlockParser().parse(parser) );
                        } else {
                            // unknown event nodes are ignored
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // tagName is the container's own name passed in by parseLmlData, so the
                        // loop stops only at its matching end tag.
                        if(tagName.equals(parser.getName()))
                            finished = true;
                        break;
                }
            }

            return actionBlock;
        }

        private LmlData parseLmlData(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            parser.require(XmlPullParser.START_TAG, null, null);
            String type = parser.getAttributeValue(null, "type");
            ActionBlock actions = new ActionBlock();
            Map<String, ActionBlock> events = new HashMap<String, ActionBlock>();



            if(type == null)
                throw new ParseException("No LML data type supplied");

            // endsWith matches any suffix, so both "actions" and "x:actions" select this branch.
            if(type.endsWith("actions")) {
                actions = (ActionBlock)new ActionBlock.ActionBlockParser().parse(parser);
            } else if(type.endsWith("events")) {
                actions = parseEvents(parser, actions, events, parser.getName());
            } else {
                throw new ParseException("Unable to handle the following type of LML data: "+type);
            }

            return new LmlData(actions, events);
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return parseLmlData(parser);
        }
    }
}
