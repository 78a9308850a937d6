/*
 * Parses a changePollingRate element into a list of period offsets and converts them to absolute
 * dates at parse time. On execution it hands those dates to the poller as its custom schedule. An
 * element with no period values fails with ParseException.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ChangePollingRateAction extends Action {

    private static final String CLASS_NAME = ChangePollingRateAction.class.getName();

    /**
     * Absolute times, each an offset in milliseconds added to the parse-time clock.
     */
    private ArrayList<Date> periods;

    /**
     * For example, offsets 60000 and 300000 with timestamp T give the dates T+60000 and T+300000.
     * Duplicates and order are kept as given.
     */
    protected ChangePollingRateAction(List<Long> periods, long timestamp) throws ParseException {

        if ((periods == null) || (periods.isEmpty())) {
            throw new ParseException("Periods cannot be null or empty");
        }

        this.periods = new ArrayList<Date>();

        for (Long period : periods) {
            Date date = new Date(period + timestamp);
            this.periods.add(date);
        }
    }

    @Override
    public void execute(ComponentProvider componentProvider, Conversation.ConversationDelegate callback) {
        // Passes the stored dates, so the schedule reflects parse time, not execution time.
        componentProvider.getPoller().setCustomPeriods(periods);
    }

    public static final class ChangePollingRateParser extends AbstractDataParser {

        public ChangePollingRateParser() {
            super(ChangePollingRateAction.class);
        }

        /**
         * Requires the parser on the changePollingRate start tag and reads until its end tag or
         * the end of the document. Children other than periods are skipped.
         */
        private ChangePollingRateAction parsePollingRate(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException, ParseException {

            xmlPullParser.require(XmlPullParser.START_TAG, null, "changePollingRate");

            boolean done = false;
            List<Long> period = null;

            do {
                if (done) {
                    break;
                }
                if (xmlPullParser.next() == XmlPullParser.END_DOCUMENT)
                    break;
                switch (xmlPullParser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        String tag = xmlPullParser.getName();
                        if ("periods".equals(tag)) {
                            // A second periods element replaces the list built from an earlier
                            // one.
                            period = new ArrayList<Long>();
                            boolean endTag = false;

                            while ((endTag == false) && xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
                                switch (xmlPullParser.getEventType()) {
                                    case XmlPullParser.START_TAG:
                                        String periodTag = xmlPullParser.getName();

                                        if ("period".equals(periodTag)) {
                                            // nextText reads the element's text and leaves the
                                            // parser on its end tag.
                                            period.add(XmlUtils.parseLong(xmlPullParser.nextText(), "period"));
                                        } else {

                                            // Unknown children inside periods are skipped whole,
                                            // so their end tags are not taken for the end of
                                            // periods.
                                            skipTag(xmlPullParser, periodTag);
                                        }

                                        break;
                                    case XmlPullParser.END_TAG:

                                        String localName = xmlPullParser.getName();
                                        if ("periods".equals(localName)) {
                                            endTag = true;
                                        }

                                        break;
                                }
                            }
                        } else {

                            skipTag(xmlPullParser, tag);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endName = xmlPullParser.getName();
                        if ("changePollingRate".equals(endName)) {
                            // Ends the loop at the element's own end tag, leaving the parser there
                            // for the caller.
                            done = true;
                        }
                        break;
                }

            } while (true);

            // The timestamp is taken after parsing, so the offsets count from when the response
            // was read.
            long timestamp = new Date().getTime();
            return new ChangePollingRateAction(period, timestamp);
        }

        @Override
        protected Object parseBody(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException, ParseException {
            return parsePollingRate(xmlPullParser);
        }
    }
}
