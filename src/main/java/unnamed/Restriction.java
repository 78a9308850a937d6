/*
 * Base type for restrictions read from restriction elements. Each has a required id and type, and
 * subclasses define validate. Its static helpers read the id and type attributes of the current
 * restriction start tag. RestrictionParser uses the type attribute to dispatch to a subclass
 * parser, and it skips an element with an unknown type and returns null.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class Restriction {
    private final static String TAG = Restriction.class.getName();

    private final Long id;
    private final String type;

    /**
     * The id must be non-null and the type non-empty; otherwise IllegalArgumentException is
     * thrown, so every subclass instance carries both.
     */
    protected Restriction(Long id, String type) {
        this.id = id;
        this.type = type;

        if (this.id == null) {
            throw new IllegalArgumentException("Id can't be null");
        }

        if (this.type == null || this.type.length() <= 0) {
            throw new IllegalArgumentException("Type can't be null or empty");
        }
    }

    /**
     * Reads the id attribute without advancing the parser. Handling of a missing or non-numeric
     * attribute depends on XmlUtils.parseLong.
     */
    protected static long parseId(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "restriction");
        return XmlUtils.parseLong(parser.getAttributeValue(null, "id"), "Id");
    }

    protected static String parseType(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "restriction");
        // Returns null if the attribute is absent; the constructor then rejects it.
        return parser.getAttributeValue(null, "type");
    }

    /**
     * Subclasses report a failed check by throwing ValidationException.
     */
    public abstract void validate() throws ValidationException;

    public String getType() {
        return type;
    }

    public static final class RestrictionParser extends AbstractDataParser {
        public RestrictionParser() {
            super(Restriction.class);
        }

        private Restriction parseRestriction(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            Restriction restriction = null;
            parser.require(XmlPullParser.START_TAG, null, "restriction");
            final String type = parser.getAttributeValue(null, "type");

            // The comparison is exact and case-sensitive, so IgnoreDeviceId with different case is
            // treated as unknown and skipped.
            if ("ignoredeviceid".equals(type)) {
                restriction = (Restriction) new IgnoreDeviceIdRestriction.IgnoreDeviceIdRestrictionParser().parse(parser);
            } else {
                // unknown restriction types are skipped
                skipTag(parser, "restriction");
            }

            // Null unless the type was recognised; callers must check for null, as
            // ProductDefinition.parseRestrictions does.
            return restriction;
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return parseRestriction(parser);
        }
    }
}
