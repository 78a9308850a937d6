package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains a set of {@link MultipartPart} instances parsed from a multipart response.
 */
public final class MultipartResponse {
    private List<MultipartPart> parts = new ArrayList<>();

    /**
     * Constructor taking the raw <code>Content-Type</code> header value as returned by {@link
     * ServerResponse#getHeader(String)}, plus a raw <code>content</code> string.
     */
    public MultipartResponse(String contentTypeHeaderValue, String content) {
        TextScanner scanner = new TextScanner(contentTypeHeaderValue, true);
        scanner.nextWord("/");
        // skip to the parameter section and then to the "boundary" parameter
        while (!scanner.isAtEnd() && scanner.nextChar() != ';'
                || !scanner.isAtEnd() && !"boundary".equals(scanner.nextToken())) {
        }

        // Throws when no boundary parameter is found or it is not followed by '='.
        if (scanner.nextChar() != '=') {
            throw new IllegalArgumentException("Unable to parse the response as multipart");
        } else {
            String boundary;
            // A quoted boundary is read as a quoted string. An unquoted one may also contain the
            // listed punctuation.
            if (scanner.mark().nextChar() == '"') {
                boundary = scanner.nextQuotedString();
            } else {
                boundary = scanner.nextWord("'()+_,-./:=?");
            }

            if (boundary == null) {
                throw new IllegalArgumentException("Unable to parse the response as multipart");
            } else {
                parseParts(content, boundary);
            }
        }
    }

    /**
     * Reads header lines until an empty line ("\n" or "\r\n"). Only Content-Type is kept, matched
     * in any letter case, and the last one wins. The part content is everything after the header
     * block.
     */
    private void parsePart(String part) {
        TextScanner scanner = new TextScanner(part, false);
        String partContentType = "unspecified";

        // Headers end at the first empty line, "\n" or "\r\n".
        while (!scanner.isAtEnd() && "\r\n".indexOf(scanner.mark().nextChar()) < 0) {
            scanner.setSkipWhitespace(true);
            if ("content-type".equals(scanner.nextWord("-").toLowerCase()) && scanner.nextChar() == ':') {
                partContentType = scanner.nextLine().trim();
            } else {
                scanner.nextLine();
            }

            scanner.setSkipWhitespace(false);
        }

        MultipartPart entry = new MultipartPart();
        entry.setContentType(partContentType);
        entry.setContent(part.substring(scanner.getPosition()));
        parts.add(entry);
    }

    /**
     * Example with boundary "b": each "--b" line starts a part and "--b--" ends the last one. The
     * trimmed text between two delimiter lines is one part. Text after the close delimiter is
     * ignored. Without a close delimiter, text after the last delimiter becomes no part.
     */
    private void parseParts(String content, String boundary) {
        TextScanner scanner = new TextScanner(content, false);
        // No part starts before the first delimiter: the preamble is not a part.
        int startIndex = -1;
        String delimiter = "--" + boundary;
        String closeDelimiter = delimiter + "--";

        do {
            int lineStart = scanner.getPosition();
            // Trimming lets a delimiter line with trailing "\r" or spaces still match.
            String token = scanner.nextLine().trim();

            if (token.equals(delimiter) || token.equals(closeDelimiter)) {
                if (startIndex >= 0) {
                    // Cutting at lineStart keeps the delimiter line itself out of the previous
                    // part.
                    parsePart(content.substring(startIndex, lineStart).trim());
                }
                if (token.equals(closeDelimiter)) {
                    break;
                }

                startIndex = scanner.getPosition();
            }
        } while (!scanner.isAtEnd());
    }

    public List<MultipartPart> getParts() {
        return parts;
    }
}
