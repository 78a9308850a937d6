/*
 * Holds one certificate's name, download URL and SHA-1 hash, and parses them from a certificate
 * XML element. The nested parser's parseBody reads child elements up to the closing certificate
 * tag and builds the value. CertificateList's parser hands it each certificate element it meets.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Describes a certificate.
 */
public class CertificateInfo {
    private final String name;
    private final String url;
    private final String sha1;

    protected CertificateInfo(String name, String url, String sha1) {
        this.name = name;
        this.url = url;
        this.sha1 = sha1;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getSha1() {
        return sha1;
    }

    /**
     * Implements a {@link CertificateInfo} parser.
     */
    public static final class CertificateInfoParser extends AbstractDataParser {
        public CertificateInfoParser() {
            super(CertificateInfo.class);
        }

        /**
         * Scans events from the current position until the closing certificate tag or the end of
         * the document. The name, url and sha1 children are read with nextText, and any other
         * child is skipped whole, so a name element nested inside it is not picked up. A missing
         * child leaves its field null, and a repeated one keeps the last text.
         */
        private CertificateInfo readCertificate(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            String name = null;
            String url = null;
            String sha1 = null;
            boolean complete = false;

            while (!complete && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if ("name".equals(tagName)) {
                            name = parser.nextText();
                        } else if ("url".equals(tagName)) {
                            url = parser.nextText();
                        } else if ("sha1".equals(tagName)) {
                            sha1 = parser.nextText();
                        } else {
                            skipTag(parser, tagName);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("certificate".equals(parser.getName())) {
                            complete = true;
                        }
                }
            }

            return new CertificateInfo(name, url, sha1);
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return readCertificate(parser);
        }
    }
}
