package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class Action {

    private static final String TAG = ActionBlock.class.getName();

    protected Action() {
    }

    public abstract void execute(ComponentProvider provider, Conversation.ConversationDelegate callback);

    public static final class ActionParser extends AbstractDataParser {

        public ActionParser() {
            super(Action.class);
        }

        private Action parseAction(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            String name = parser.getName();

            Object result;

            if ("changePollingRate".equals(name)) {
                result = new ChangePollingRateAction.ChangePollingRateParser();
                result = (Action) ((ChangePollingRateAction.ChangePollingRateParser) result).parse(parser);
            } else if ("confirmItemPurchase".equals(name)) {
                result = new ConfirmItemPurchaseAction.ConfirmItemPurchaseParser();
                result = (Action) ((ConfirmItemPurchaseAction.ConfirmItemPurchaseParser) result).parse(parser);
            } else if ("confirmGooglePlayPurchase".equals(name)) {
                result = new ConfirmGooglePlayPurchaseAction.ConfirmGooglePlayPurchaseParser();
                result = (Action) ((ConfirmGooglePlayPurchaseAction.ConfirmGooglePlayPurchaseParser) result).parse(parser);
            } else if ("continueConversation".equals(name)) {
                result = new ContinueConversationAction.ContinueConversationParser();
                result = (Action) ((ContinueConversationAction.ContinueConversationParser) result).parse(parser);
            } else if ("endConversation".equals(name)) {
                result = new EndConversationAction.EndConversationParser();
                result = (Action) ((EndConversationAction.EndConversationParser) result).parse(parser);
            } else if ("enrichClientContext".equals(name)) {
                result = new EnrichClientContextAction.EnrichClientContextParser();
                result = (Action) ((EnrichClientContextAction.EnrichClientContextParser) result).parse(parser);
            } else if ("openUrl".equals(name)) {
                result = new OpenUrlAction.OpenUrlParser();
                result = (Action) ((OpenUrlAction.OpenUrlParser) result).parse(parser);
            } else if ("getStoreDetails".equals(name)) {
                result = new GetStoreDetailsAction.GetStoreDetailsParser();
                result = (Action) ((GetStoreDetailsAction.GetStoreDetailsParser) result).parse(parser);
            } else if ("getPendingPurchases".equals(name)) {
                result = new GetPendingPurchasesAction.GetPendingPurchasesParser();
                result = (Action) ((GetPendingPurchasesAction.GetPendingPurchasesParser) result).parse(parser);
            } else if ("http".equals(name)) {
                result = new HttpAction.HttpParser();
                result = (Action) ((HttpAction.HttpParser) result).parse(parser);
            } else if ("installRightsObject".equals(name)) {
                result = new InstallRightsObjectAction.InstallRightsObjectParser();
                result = (Action) ((InstallRightsObjectAction.InstallRightsObjectParser) result).parse(parser);
            } else if ("notification".equals(name)) {
                result = new NotificationAction.NotificationParser();
                result = (Action) ((NotificationAction.NotificationParser) result).parse(parser);
            } else if ("payWithGooglePlay".equals(name)) {
                result = new PayWithGooglePlayAction.PayWithGooglePlayParser();
                result = (Action) ((PayWithGooglePlayAction.PayWithGooglePlayParser) result).parse(parser);
            } else if ("signout".equals(name)) {
                result = new SignoutAction.SignoutParser();
                result = (Action) ((SignoutAction.SignoutParser) result).parse(parser);
            } else if ("updateItemHistory".equals(name)) {
                result = new UpdateItemHistoryAction.UpdateItemHistoryParser();
                result = (Action) ((UpdateItemHistoryAction.UpdateItemHistoryParser) result).parse(parser);
            } else {

                new StringBuilder("Unknown action ").append(name);
                skipTag(parser, name);
                result = null;
            }
            return (Action) result;
        }

        @Override
        protected Object parseBody(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException, ParseException {
            return parseAction(xmlPullParser);
        }
    }
}
