/*
 * An action that closes the conversation through its delegate when executed. Its nested parser
 * accepts an endConversation element that carries no data, moves past it, and returns a new
 * action.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EndConversationAction extends Action {
    protected EndConversationAction() {
        super();
    }

    @Override
    public void execute(ComponentProvider componentProvider, Conversation.ConversationDelegate delegate) {
        delegate.close();
    }

    public final static class EndConversationParser extends AbstractDataParser {

        public EndConversationParser() {
            super(EndConversationAction.class);
        }

        private EndConversationAction parseEndConversation(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            parser.require(XmlPullParser.START_TAG, null, "endConversation");

            // Any content inside endConversation is skipped up to its end tag, so the next parser
            // starts after this element.
            skipTagLogged(parser, "endConversation", false);
            return new EndConversationAction();
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return parseEndConversation(parser);
        }
    }
}
