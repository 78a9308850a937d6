/*
 * Parses one action element from XML into an executable Action. It matches the element name
 * against a fixed set of names and hands the parser to that subclass's own parser, which consumes
 * the element. Unknown elements are skipped and yield null, which ActionBlock.addAction discards.
 * Parsed actions are later run through execute with the shared component provider and the
 * conversation callback.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Base of every action a block can carry; subclasses hold the parsed attributes and carry out
 * their effect in execute.
 */
public abstract class Action {

    private static final String TAG = ActionBlock.class.getName();

    protected Action() {
    }

    /**
     * Runs the action's effect. ActionBlock calls this in document order, and an exception here
     * stops the later actions in the same block.
     */
    public abstract void execute(ComponentProvider provider, Conversation.ConversationDelegate callback);

    /**
     * Used by ActionBlock for every child element of a block. It keeps no state, so one instance
     * serves a whole block.
     */
    public static final class ActionParser extends AbstractDataParser {

        public ActionParser() {
            super(Action.class);
        }

        /**
         * Expects the parser on the action's start tag. Each branch's parser reads through that
         * element's end, so the caller resumes at the next sibling. Names are compared
         * case-sensitively, so a differently cased name falls through to the unknown branch.
         */
        private Action parseAction(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            String name = parser.getName();

            Action result;

            if ("changePollingRate".equals(name)) {
                result = (Action) new ChangePollingRateAction.ChangePollingRateParser().parse(parser);
            } else if ("confirmItemPurchase".equals(name)) {
                result = (Action) new ConfirmItemPurchaseAction.ConfirmItemPurchaseParser().parse(parser);
            } else if ("confirmGooglePlayPurchase".equals(name)) {
                result = (Action) new ConfirmGooglePlayPurchaseAction.ConfirmGooglePlayPurchaseParser().parse(parser);
            } else if ("continueConversation".equals(name)) {
                result = (Action) new ContinueConversationAction.ContinueConversationParser().parse(parser);
            } else if ("endConversation".equals(name)) {
                result = (Action) new EndConversationAction.EndConversationParser().parse(parser);
            } else if ("enrichClientContext".equals(name)) {
                result = (Action) new EnrichClientContextAction.EnrichClientContextParser().parse(parser);
            } else if ("openUrl".equals(name)) {
                result = (Action) new OpenUrlAction.OpenUrlParser().parse(parser);
            } else if ("getStoreDetails".equals(name)) {
                result = (Action) new GetStoreDetailsAction.GetStoreDetailsParser().parse(parser);
            } else if ("getPendingPurchases".equals(name)) {
                result = (Action) new GetPendingPurchasesAction.GetPendingPurchasesParser().parse(parser);
            } else if ("http".equals(name)) {
                result = (Action) new HttpAction.HttpParser().parse(parser);
            } else if ("installRightsObject".equals(name)) {
                result = (Action) new InstallRightsObjectAction.InstallRightsObjectParser().parse(parser);
            } else if ("notification".equals(name)) {
                result = (Action) new NotificationAction.NotificationParser().parse(parser);
            } else if ("payWithGooglePlay".equals(name)) {
                result = (Action) new PayWithGooglePlayAction.PayWithGooglePlayParser().parse(parser);
            } else if ("signout".equals(name)) {
                result = (Action) new SignoutAction.SignoutParser().parse(parser);
            } else if ("updateItemHistory".equals(name)) {
                result = (Action) new UpdateItemHistoryAction.UpdateItemHistoryParser().parse(parser);
            } else {

                new StringBuilder("Unknown action ").append(name);
                // Skipping the whole unknown element keeps the parser aligned, so later actions in
                // the block still parse.
                skipTag(parser, name);
                // Null marks an unsupported action rather than an error.
                result = null;
            }
            return result;
        }

        @Override
        protected Object parseBody(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException, ParseException {
            return parseAction(xmlPullParser);
        }
    }
}
