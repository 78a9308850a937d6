/*
 * Collects CertificateInfo entries from an XML document rooted at a certificates element. The
 * nested parser walks the stream and enters the body at that element. It delegates each
 * certificate child to a shared CertificateInfo parser and stops at the closing tag, adding
 * results straight into the list it returns.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Describes a list of certificates. Contains a {@link CertificateListParser} which populates this
 * class from a XML response stream.
 */
public class CertificateList {
    private final List<CertificateInfo> certificates = new ArrayList<>();

    /**
     * Returns the backing list itself, so changes made by the caller alter this object.
     */
    public List<CertificateInfo> getCertificates() {
        return certificates;
    }

    /**
     * Parses a list of certificates.
     */
    public static final class CertificateListParser extends AbstractDataParser {
        private final String tag = "certificates";
        /**
         * One CertificateInfo parser is reused for every entry, each time handed the parser while
         * it stands on a certificate start tag.
         */
        private final CertificateInfo.CertificateInfoParser certificateParser = new CertificateInfo.CertificateInfoParser();

        public CertificateListParser() {
            super(CertificateList.class);

            if (tag == null || tag.length() <= 0) {
                throw new IllegalArgumentException("Tag can't be null or empty");
            }
        }

        /**
         * inBody turns on at the certificates start tag, and every start tag before it is skipped
         * with its content. Inside, only certificate elements are parsed and other tags are
         * skipped, and null results are dropped. The loop ends at the closing certificates tag or
         * the end of the document, so a document without that root yields an empty list.
         */
        private CertificateList readCertificates(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            CertificateList list = new CertificateList();
            boolean inBody = false;
            boolean complete = false;

            while (!complete && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (tag.equals(name)) {
                            inBody = true;
                        } else if (!inBody || !"certificate".equals(name)) {
                            skipTag(parser, name);
                        } else {
                            CertificateInfo cert = (CertificateInfo) certificateParser.parse(parser);
                            if (cert != null) {
                                list.certificates.add(cert);
                            }
                        }
                    break;
                    case XmlPullParser.END_TAG:
                        if (tag.equals(parser.getName())) {
                            complete = true;
                        }
                }
            }

            return list;
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return readCertificates(parser);
        }
    }
}
