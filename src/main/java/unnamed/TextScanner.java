package unnamed;

/**
 * A text tokenizer that reads a string token by token. After {@link #mark()}
 * is called, the next token is read without moving the position, which allows
 * peeking at it.
 */
public class TextScanner {

    /**
     * The simple name of this class.
     */
    private static final String logTag = TextScanner.class.getSimpleName();

    /**
     * The string to scan.
     */
    private String text;

    /**
     * The current position in the string.
     */
    private int position;

    /**
     * The position at which {@link #mark()} was called and that the position
     * returns to after the next token is read, or -1 if no mark is set.
     */
    private int markPosition;

    /**
     * The total length of the string to parse.
     */
    private int length;

    /**
     * A flag indicating whether whitespace characters should be skipped before
     * parsing tokens.
     */
    private boolean skipWhitespace;

    /**
     * Constructs a scanner for extracting a text string token by token.
     *
     * @param text a string to extract tokens from
     * @param skipWhitespace a flag indicating whether whitespace characters
     * should be skipped before parsing an actual token
     */
    public TextScanner(String text, boolean skipWhitespace) {
        // -1 means no mark is set.
        this.markPosition = -1;
        this.text = text;
        this.position = 0;
        this.length = text.length();
        this.skipWhitespace = skipWhitespace;
    }

    /**
     * Moves the position back to the mark, if one was set with
     * {@link #mark()}, and clears the mark. This method is called by all the
     * functions that take a token from the string.
     *
     * @param funcName the calling function's name
     * @param taken the substring that the caller took from the string
     * @return the {@code taken} substring
     */
    private String finishToken(String funcName, String taken) {
        // With a mark set, the token is returned but the position rewinds to the mark, so the
        // token is only peeked at. The mark is consumed by one read.
        if (markPosition >= 0) {
            position = markPosition;
            markPosition = -1;
        }

        return taken;
    }

    /**
     * Increments the current position to skip all whitespace characters in the
     * string. The skipWhitespace flag must be set for this function to do
     * something.
     */
    private void skipWhitespaceIfEnabled() {
        if (skipWhitespace) {
            while (!isAtEnd() && Character.isWhitespace(text.charAt(position))) {
                position++;
            }
        }
    }

    /**
     * Returns the scanner's current position in the string.
     *
     * @return the scanner's current position in the string
     */
    public int getPosition() {
        return position;
    }

    /**
     * Reads a word from the string and advances to the next position unless no
     * word was found in the string and then no character is consumed.
     *
     * @param allowSymbols a list of characters are allowed in addition to
     * letters and digits in the word
     * @return the word that was read from the string
     */
    public String nextWord(String allowSymbols) {
        skipWhitespaceIfEnabled();
        int wordStart = position;

        // allowSymbols must not be null. An empty word consumes nothing but still clears any mark.
        while (!isAtEnd()
                && (Character.isLetterOrDigit(text.charAt(position)) || allowSymbols.indexOf(text.charAt(position)) >= 0)) {
            position++;
        }

        return finishToken("nextWord", text.substring(wordStart, position));
    }

    /**
     * Changes the value of the {@code skipWhitespace} flag.
     *
     * @param skipWhitespace a flag indicating whether whitespace characters
     * should be skipped before parsing an actual token
     */
    public void setSkipWhitespace(boolean skipWhitespace) {
        this.skipWhitespace = skipWhitespace;
    }

    /**
     * Checks whether the current position has reached the end of the string.
     *
     * @return whether the current position has reached the end of the encoded
     * string
     */
    public boolean isAtEnd() {
        return position >= length;
    }

    /**
     * Reads a char from the string and advances to the next position unless we
     * have reached the end of the string.
     *
     * @return the next character in the string or '\0' if the position has
     * reached the end of the string
     */
    public char nextChar() {
        skipWhitespaceIfEnabled();

        char result = '\0';
        if (!isAtEnd()) {
            result = text.charAt(position++);
        }

        // At the end, '\0' is returned and the position does not move.
        finishToken("nextChar", "" + result);
        return result;
    }

    /**
     * Reads a line from the string and advances past its line break.
     *
     * @return the next line in the string
     */
    public String nextLine() {
        skipWhitespaceIfEnabled();
        int startPos = position;

        // Stops at '\n' only, so a '\r' before it stays in the returned line.
        while (!isAtEnd() && text.charAt(position) != '\n') {
            position++;
        }

        // The position moves past the line break even at the end, going beyond length, and isAtEnd
        // still holds.
        return finishToken("nextLine", text.substring(startPos, position++));
    }

    /**
     * Reads a quoted string from the string.
     *
     * @return the next quoted string found in the string or null if no string
     * was found
     */
    public String nextQuotedString() {
        skipWhitespaceIfEnabled();

        String result = null;
        // The first non-whitespace character is consumed even when it is not a quote, and null is
        // returned.
        if (!isAtEnd() && text.charAt(position++) == '"') {
            int startPos = position;
            while (!isAtEnd() && text.charAt(position++) != '"');

            // When there is no closing quote, the last character of the text is dropped.
            result = text.substring(startPos, Math.max(startPos, position - 1));
        }

        return finishToken("nextQuotedString", result);
    }

    /**
     * Reads a word made of letters and digits from the string.
     *
     * @return the next word in the string
     */
    public String nextToken() {
        return nextWord("");
    }

    /**
     * Marks the current position as the position to return to after the next
     * token is read.
     *
     * @return this scanner
     */
    public TextScanner mark() {
        markPosition = position;
        return this;
    }
}
