/*
 * Encodes bytes to standard Base64 text, with optional CRLF breaks every 76 characters, and
 * decodes such text back. Decoding tolerates only CR and LF as extra characters. Both directions
 * use the same 64-character alphabet, with a reverse lookup table built once in the static block.
 */
package unnamed;

import java.util.Arrays;

public class Base64 {

    private static final String CLASS_NAME = Base64.class.getName();

    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Maps a character code to its 6-bit value, or to -1 for characters outside the alphabet. Only
     * codes below 256 can be looked up.
     */
    private static final int[] DECODE_TABLE = new int[256];

    static {
        Arrays.fill(DECODE_TABLE, -1);
        for (int i = 0, len = ALPHABET.length; i < len; i++) {
            DECODE_TABLE[ALPHABET[i]] = i;
        }
        // Padding maps to 0, so it passes the validity check and contributes zero bits.
        DECODE_TABLE['='] = 0;
    }

    public static final String encode(byte[] data, boolean lineBreak) {
        return new String(encodeChars(data, lineBreak));
    }

    public static final byte[] decode(String b64Str) throws Base64Exception {
        // Null and empty input both decode to an empty array.
        final int inputlength = ((b64Str != null) ? b64Str.length() : 0);

        if (inputlength != 0) {
            int newlinesCount = 0;
            for (int i = 0; i < inputlength; i++) {
                // The greater-than-255 test runs first, so wide characters never index past the
                // table. Any invalid character other than CR or LF aborts the decode.
                if (b64Str.charAt(i) > 255 || DECODE_TABLE[b64Str.charAt(i)] < 0) {
                    newlinesCount++;
                    if ((b64Str.charAt(i) != '\r') &&
                            (b64Str.charAt(i) != '\n')) {
                        throw new Base64Exception("Base 64 content is corrupted");
                    }
                }
            }

            // The counted CR/LF characters are excluded, so the payload must be a whole number of
            // 4-character groups.
            if (((inputlength - newlinesCount) % 4) != 0) {
                throw new Base64Exception("Base 64 content is corrupted");
            }

            int endstrip = inputlength;
            int padding = 0;
            // Walks back over trailing characters whose table value is at most 0 and counts the
            // '=' among them.
            while (endstrip > 1 && DECODE_TABLE[b64Str.charAt(--endstrip)] <= 0) {
                if (b64Str.charAt(endstrip) == '=') {
                    padding++;
                }
            }

            // Each character carries 6 bits. For example, "TWE=" has 4 characters, giving 24 bits
            // or 3 bytes, minus 1 padding byte, so 2 bytes.
            final int decodedLen = (((inputlength - newlinesCount) * 6) >> 3) - padding;

            final byte[] binaryHolder = new byte[decodedLen];

            for (int i = 0, j = 0; j < decodedLen; ) {

                int value = 0;
                for (int k = 0; k < 4; k++, i++) {
                    int c = DECODE_TABLE[b64Str.charAt(i)];
                    if (c >= 0) {
                        value |= c << (18 - k * 6);
                    } else {
                        // Repeats this slot for a skipped CR/LF character, so each group still
                        // collects four valid characters.
                        --k;
                    }
                }

                binaryHolder[j++] = (byte) (value >> 16);

                // These checks stop the last group from writing the bytes that its padding stands
                // for.
                if (j < decodedLen) {
                    binaryHolder[j++] = (byte) (value >> 8);

                    if (j < decodedLen) {
                        binaryHolder[j++] = (byte) (value);
                    }
                }
            }
            return binaryHolder;
        }
        return new byte[0];
    }

    private static char[] encodeChars(byte[] data, boolean lineBreak) {
        final int dataLen = ((data != null) ? data.length : 0);

        if (dataLen == 0) {
            return new char[0];
        }

        final int dataBlocks = (dataLen / 3) * 3;
        // Four output characters per started 3-byte group; for example, 4 bytes make 2 groups, so
        // 8 characters.
        final int requiredChars = ((dataLen - 1) / 3 + 1) << 2;
        // Adds two characters for each complete 76-character line before the last one.
        final int WindowSize = requiredChars + ((lineBreak) ? (((requiredChars - 1) / 76) << 1) : 0);

        final char[] resultChars = new char[WindowSize];

        int lineWrapCount = 0;
        int dataIndex = 0, charIndex = 0;

        while (dataIndex < dataBlocks) {
            int value = ((data[dataIndex++] & 0xff) << 16) | ((data[dataIndex++] & 0xff) << 8) | (data[dataIndex++] & 0xff);

            resultChars[charIndex++] = ALPHABET[(value >>> 18) & 0x3f];
            resultChars[charIndex++] = ALPHABET[(value >>> 12) & 0x3f];
            resultChars[charIndex++] = ALPHABET[(value >>> 6) & 0x3f];
            resultChars[charIndex++] = ALPHABET[value & 0x3f];

            // Nineteen groups make 76 characters. The bound prevents a break after the final full
            // line.
            if (lineBreak && (++lineWrapCount == 19) && (charIndex < (WindowSize - 2))) {
                resultChars[charIndex++] = '\r';
                resultChars[charIndex++] = '\n';
                lineWrapCount = 0;
            }
        }

        final int remainingBytes = dataLen - dataBlocks;
        if (remainingBytes > 0) {
            // Packs the one or two leftover bytes into 18 bits. For the single byte 0x4D, value is
            // 0x13400, which gives indexes 19 and 16, so the output is "TQ==".
            int value = ((data[dataBlocks] & 0xff) << 10) | ((remainingBytes == 2) ? ((data[dataLen - 1] & 0xff) << 2) : 0);

            resultChars[WindowSize - 4] = ALPHABET[value >> 12];
            resultChars[WindowSize - 3] = ALPHABET[(value >>> 6) & 0x3f];
            resultChars[WindowSize - 2] = (remainingBytes == 2) ? ALPHABET[value & 0x3f] : '=';
            resultChars[WindowSize - 1] = '=';

        }

        return resultChars;
    }
}
