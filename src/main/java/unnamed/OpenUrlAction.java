/*
 * An action that, when executed, passes a URL, an optional return URL and an external-browser flag
 * to the delegate's completeRequest. The nested parser reads these from the url, returnUrl and
 * externalBrowser children of an openUrl element, skipping other children until the openUrl end
 * tag. The constructor throws IllegalArgumentException when url is missing or empty, so such a
 * document fails while parsing.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OpenUrlAction extends Action {
    private String url;
    private String returnUrl;
    /**
     * The field is boxed, but it is only set from the constructor's primitive argument, so it is
     * never null.
     */
    private Boolean externalBrowser;

    protected OpenUrlAction(String url, String returnUrl, boolean externalBrowser) {
        this.url = url;
        this.returnUrl = returnUrl;
        this.externalBrowser = externalBrowser;

        if (this.url == null || this.url.length() <= 0) throw new IllegalArgumentException("Payment flow URL must be given.");
    }

    @Override
    public void execute(ComponentProvider componentProvider, Conversation.ConversationDelegate delegate) {
        delegate.completeRequest(url, returnUrl, externalBrowser);
    }

    public final static class OpenUrlParser extends AbstractDataParser {

        public OpenUrlParser() {
            super(OpenUrlAction.class);
        }

        private OpenUrlAction parseOpenUrl(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            String url = null;
            // Defaults to false when no externalBrowser child is present; returnUrl stays null in
            // the same case.
            boolean externalBrowser = false;
            String returnUrl = null;

            parser.require(XmlPullParser.START_TAG, null, "openUrl");

            boolean finished = false;
            while(!finished && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch(parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();

                        if("url".equals(tagName)) {
                            url = parser.nextText();
                        } else if ("returnUrl".equals(tagName)) {
                            returnUrl = parser.nextText();
                        } else if ("externalBrowser".equals(tagName)) {
                            // The child's text is read with nextText, which leaves the parser on
                            // the child's end tag, so the END_TAG case then sees externalBrowser
                            // and does not finish.
                            externalBrowser = XmlUtils.parseBoolean(parser.nextText());
                        } else {
                            skipTag(parser, tagName);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if("openUrl".equals(parser.getName()))
                            finished = true;
                        break;
                }
            }

            // If a child appears twice, the later value wins, since each branch overwrites its
            // local.
            return new OpenUrlAction(url, returnUrl, externalBrowser);
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return parseOpenUrl(parser);
        }
    }
}
