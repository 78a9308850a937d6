package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Extend this class to provide parsers for each model.
 *
 * @param <In> Model class parsed by this parser
 */
public abstract class AbstractDataParser<In> implements DataParser<In> {

    private static final String TAG = AbstractDataParser.class.getName();

    private final Class<In> modelClass;

    /**
     * The null check comes after the assignment, but any null model class still fails here, so
     * parse and skipTagLogged can always read its name.
     */
    public AbstractDataParser(Class<In> modelClass) {
        this.modelClass = modelClass;

        if (this.modelClass == null) {
            throw new IllegalArgumentException("Model class can't be null");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final In parse(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
        // An IllegalArgumentException from body parsing, such as one from the XmlUtils number
        // parsers, becomes a ParseException naming the model class. Other exceptions pass through
        // unchanged.
        try {
            return parseBody(parser);
        } catch (IllegalArgumentException e) {
            throw new ParseException(modelClass.getName() + " is invalid", e);
        }
    }

    /**
     * Implement this method to provide parsing logic for a model fragment.
     *
     * @param parser Pull parser
     * @return model instance
     */
    @SuppressWarnings("NullableProblems")
    protected abstract In parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException;

    /**
     * Skips a tag flagged as unknown
     *
     * @param parser {@link XmlPullParser}
     * @param tag    tag to skip
     * @throws IOException
     * @throws XmlPullParserException
     */
    protected void skipTag(final XmlPullParser parser, final String tag) throws IOException, XmlPullParserException {
        skipTagLogged(parser, tag, true);
    }

    /**
     * Skips a tag
     *
     * @param parser    {@link XmlPullParser}
     * @param tag       tag to skip
     * @param logUnknow true to build the message for the ignored tag
     * @throws IOException
     * @throws XmlPullParserException
     */
    protected void skipTagLogged(final XmlPullParser parser, final String tag, final boolean logUnknow) throws IOException, XmlPullParserException {
        if (logUnknow) {
            final StringBuilder sb = new StringBuilder("Ignoring unknown ");
            sb.append(modelClass.getName()).append(" tag ").append(tag);
        }
        // The element is skipped whatever logUnknow says; the flag only decides whether the
        // message is built.
        XmlUtils.skipElement(parser, tag);
    }
}
