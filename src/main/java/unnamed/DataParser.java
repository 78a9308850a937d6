package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Interface to be implemented by classes that can parse objects.
 *
 * @param <T> Model type created by this class
 */
public interface DataParser<T> {

    /**
     * Parses a model
     *
     * @param parser A {@link XmlPullParser} positioned where the model begins
     * @return the model parsed
     */
    T parse(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException;
}
