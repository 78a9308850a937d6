/*
 * Holds the timing and limit settings of a policy and parses them from a policy element. The
 * parser reads each known child through the matching XmlUtils number parser into a local variable.
 * It skips unknown children and stops at the closing policy tag. It then passes all values to the
 * constructor, which keeps five of them for the getters.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Policy {
    private final Long messagesDownloadInterval;
    /**
     * License2.isExpired adds this to a millisecond timestamp, so it is taken as milliseconds
     * there. A null value means no grace period applies.
     */
    private final Long gracePeriod;
    private final Long maxOfflineTime;
    private final Integer maxCommunicationsFailure;
    private final Double serverTimeDownloadProbability;

    /**
     * No value is validated, so every getter may return null when the element was missing.
     */
    public Policy(Integer maxNumberOfUnreadNotificationsPrompts, Long messagesDownloadInterval, Long gracePeriod, Long maxOfflineTime, Integer maxCommunicationsFailure, Long messagesDownloadIntervalOnFailure, Double serverTimeDownloadProbability, Long metricsInterval, Long metricsMemory, Long localeUpdateCooldown) {
        this.messagesDownloadInterval = messagesDownloadInterval;
        this.gracePeriod = gracePeriod;
        this.maxOfflineTime = maxOfflineTime;
        this.maxCommunicationsFailure = maxCommunicationsFailure;
        this.serverTimeDownloadProbability = serverTimeDownloadProbability;
    }

    public Long getMessagesDownloadInterval() {
        return messagesDownloadInterval;
    }

    public Double getServerTimeDownloadProbability() {
        return serverTimeDownloadProbability;
    }

    public Integer getMaxCommunicationsFailure() {
        return maxCommunicationsFailure;
    }

    public Long getMaxOfflineTime() {
        return maxOfflineTime;
    }

    public Long getGracePeriod() {
        return gracePeriod;
    }

    public static final class PolicyParser extends AbstractDataParser {
        public PolicyParser() {
            super(Policy.class);
        }

        private Policy parsePolicy(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            // Throws XmlPullParserException unless the parser is on a policy start tag.
            parser.require(XmlPullParser.START_TAG, null, "policy");

            // Every setting starts null and stays null if its element is absent; no defaults are
            // filled in.
            Integer maxNumberOfUnreadNotificationsPrompts = null;
            Long messagesDownloadInterval = null;
            Long gracePeriod = null;
            Long maxOfflineTime = null;
            Integer maxCommunicationsFailure = null;
            Long messagesDownloadIntervalOnFailure = null;
            Double serverTimeDownloadProbability = null;
            Long metricsInterval = null;
            Long metricsMemory = null;
            Long localeUpdateCooldown = null;

            boolean done = false;

            while (!done && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        final String name = parser.getName();

                        if ("maxNumberOfUnreadNotificationsPrompts".equals(name)) {
                            // Each nextText call leaves the parser on that child's end tag. The
                            // END_TAG check below then sees the child's name and continues.
                            maxNumberOfUnreadNotificationsPrompts = XmlUtils.parseInteger(parser.nextText(), "Max number of unread notifications prompts");
                        } else if ("messagesDownloadInterval".equals(name)) {
                            messagesDownloadInterval = XmlUtils.parseLong(parser.nextText(), "Messages download interval");
                        } else if ("maxOfflineTime".equals(name)) {
                            maxOfflineTime = XmlUtils.parseLong(parser.nextText(), "Max offline time");
                        } else if ("maxCommunicationsFailure".equals(name)) {
                            maxCommunicationsFailure = XmlUtils.parseInteger(parser.nextText(), "Max communications failure");
                        } else if ("messagesDownloadIntervalOnFailure".equals(name)) {
                            messagesDownloadIntervalOnFailure = XmlUtils.parseLong(parser.nextText(), "Messages download interval on failure");
                        } else if ("gracePeriod".equals(name)) {
                            gracePeriod = XmlUtils.parseLong(parser.nextText(), "Grace period");
                        } else if ("serverTimeDownloadProbability".equals(name)) {
                            // The only double-valued setting, read through parseDoubleOrNull
                            // rather than a plain parse.
                            serverTimeDownloadProbability = XmlUtils.parseDoubleOrNull(parser.nextText(), "Server time download probability", false);
                        } else if ("metricsInterval".equals(name)) {
                            metricsInterval = XmlUtils.parseLong(parser.nextText(), "Metrics interval");
                        } else if ("metricsMemory".equals(name)) {
                            metricsMemory = XmlUtils.parseLong(parser.nextText(), "Metrics memory");
                        } else if ("localeUpdateCooldown".equals(name)) {
                            localeUpdateCooldown = XmlUtils.parseLong(parser.nextText(), "Locale update cooldown");
                        } else {
                            skipTag(parser, name);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // A repeated element overwrites the value read earlier; the last
                        // occurrence wins.
                        done = "policy".equals(parser.getName());
                        break;
                }
            }

            return new Policy(maxNumberOfUnreadNotificationsPrompts, messagesDownloadInterval, gracePeriod, maxOfflineTime, maxCommunicationsFailure, messagesDownloadIntervalOnFailure, serverTimeDownloadProbability, metricsInterval, metricsMemory, localeUpdateCooldown);
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return parsePolicy(parser);
        }
    }
}
