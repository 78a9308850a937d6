/*
 * Pairs a license with its policy and builds the pair from a rightsObject XML element. The parser
 * can start before the root, because it advances first. It treats the first rightsObject start tag
 * as the wrapper, delegates license and policy elements to their parsers, and skips the rest. The
 * constructor then rejects a missing license or policy.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RightsObject {
    private final License2 license;
    private final Policy policy;

    public RightsObject(License2 license, Policy policy) {
        this.license = license;
        this.policy = policy;

        if (this.license == null) {
            throw new IllegalArgumentException("License can't be null");
        }

        if (this.policy == null) {
            throw new IllegalArgumentException("Policy can't be null");
        }
    }

    public License2 getLicense() {
        return license;
    }

    public Policy getPolicy() {
        return policy;
    }

    public static final class RightsObjectParser extends AbstractDataParser {
        public RightsObjectParser() {
            super(RightsObject.class);
        }

        /**
         * Unlike the other parsers, this one does not require a start tag. It calls next first, so
         * it can begin at the start of the document.
         */
        private RightsObject parseRightsObject(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            boolean done = false;
            License2 license = null;
            Policy policy = null;
            boolean rightsObjectFound = false;

            while (!done && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        final String name = parser.getName();

                        // Only the first rightsObject start tag is entered. A nested one is passed
                        // to skipTag with its contents, so a license inside it is ignored.
                        if ("rightsObject".equals(name) && !rightsObjectFound) {
                            rightsObjectFound = true;
                        } else if ("license".equals(name)) {
                            // A later license element replaces an earlier one; the same holds for
                            // policy.
                            license = (License2) new License2.LicenseParser().parse(parser);
                        } else if ("policy".equals(name)) {
                            policy = (Policy) new Policy.PolicyParser().parse(parser);
                        } else {
                            skipTag(parser, name);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // Stops at the first closing rightsObject tag, or at document end if there
                        // is none.
                        done = "rightsObject".equals(parser.getName());
                        break;
                }
            }
            // If the XML lacked a license or a policy, the constructor throws
            // IllegalArgumentException here.
            return new RightsObject(license, policy);
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return parseRightsObject(parser);
        }
    }
}
