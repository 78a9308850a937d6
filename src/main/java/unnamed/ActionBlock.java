/*
 * Holds an ordered list of actions parsed from one block element, plus its optional action and
 * acknowledgeUntil attributes, and runs the actions in order when executed. The nested parser
 * delegates each child element to Action.ActionParser and stops at the block's own end tag.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ActionBlock {

    private static final String TAG = ActionBlock.class.getName();

    /**
     * Kept in the order the elements appeared, which is the order execute runs them.
     */
    private final List<Action> actions = new ArrayList<Action>();

    private String action;

    /**
     * Null when the attribute is absent. ActionRunner passes a non-null value to the poller after
     * executing.
     */
    private Long acknowledgeUntil;

    public String getAction() {
        return action;
    }

    /**
     * Runs every action in sequence with the same provider and callback; with no actions it does
     * nothing.
     */
    public void execute(ComponentProvider provider, Conversation.ConversationDelegate callback) {

        new StringBuilder("Starting execution of ").append(actions.size()).append(" actions");

        Iterator<Action> iterator = actions.iterator();

        while (iterator.hasNext()) {

            Action action = iterator.next();
            action.execute(provider, callback);
        }
    }

    public boolean addAction(Action action) {
        // Null entries, which come from unknown action elements, are rejected and the method
        // returns false.
        if ((action != null) && (actions.add(action))) {
            return true;
        }

        return false;
    }

    public Long getAcknowledgeUntil() {
        return acknowledgeUntil;
    }

    public static final class ActionBlockParser extends AbstractDataParser {

        private final Action.ActionParser actionParser;

        public ActionBlockParser() {
            super(ActionBlock.class);
            actionParser = new Action.ActionParser();
        }

        private ActionBlock parseBlock(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {

            ActionBlock block = new ActionBlock();
            int startDepth = parser.getDepth();
            // The start depth is read first. The loop ends on the end tag at this depth, because
            // an end tag reports the same depth as its start tag.
            parser.require(XmlPullParser.START_TAG, null, null);

            String acknowledgeUntil = parser.getAttributeValue(null, "acknowledgeUntil");
            if (acknowledgeUntil != null) {
                // A non-numeric value throws NumberFormatException out of the parse.
                block.acknowledgeUntil = Long.parseLong(acknowledgeUntil);
            }
            block.action = parser.getAttributeValue(null, "action");

            boolean inBlock = true;
            while (inBlock && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        // Each child start tag goes to the action parser, which consumes the whole
                        // child element.
                        block.addAction((Action) actionParser.parse(parser));
                        break;
                    case XmlPullParser.END_TAG:
                        inBlock = parser.getDepth() != startDepth;
                        break;
                }
            }

            return block;
        }

        @Override
        protected Object parseBody(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException, ParseException {
            return parseBlock(xmlPullParser);
        }
    }
}
