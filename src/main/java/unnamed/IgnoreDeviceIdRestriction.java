/*
 * A restriction whose id and type come from the attributes of a restriction element. Its parser
 * reads both attributes, skips the element's body, and builds the object; validate imposes no
 * extra checks.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IgnoreDeviceIdRestriction extends Restriction {
    public IgnoreDeviceIdRestriction(Long id, String type) {
        super(id, type);
    }

    /**
     * Passes for every instance; the id and type are already checked by the Restriction
     * constructor.
     */
    @Override
    public void validate() throws ValidationException {
    }

    public static final class IgnoreDeviceIdRestrictionParser extends AbstractDataParser {
        public IgnoreDeviceIdRestrictionParser() {
            super(IgnoreDeviceIdRestriction.class);
        }

        private IgnoreDeviceIdRestriction parseRestriction(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            parser.require(XmlPullParser.START_TAG, null, "restriction");
            // Both helpers read attributes of the current start tag and do not advance the parser,
            // so they must run before the body is skipped.
            final Long id = Restriction.parseId(parser);
            final String type = Restriction.parseType(parser);
            // Moves the parser past the restriction element, so the caller's loop resumes after
            // it.
            skipTagLogged(parser, "restriction", false);
            return new IgnoreDeviceIdRestriction(id, type);
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return parseRestriction(parser);
        }
    }
}
