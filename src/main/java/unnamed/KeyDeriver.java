/*
 * Derives an AES key from the MD5 digest of a string built at runtime, with the constructor's
 * suffix appended last. getKey builds the string in fixed steps: a short piece from Spacer,
 * appended and rewritten text, space replacement, a literal, then appendSuffix, which adds the
 * Transformer prefix and a CharMapper output. CharMapper walks a state table that IndexTable
 * builds using Literals, emitting one character per input bit. Null is returned when MD5 is
 * unavailable.
 */
package unnamed;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.spec.SecretKeySpec;

public class KeyDeriver implements KeyProvider {

    private static final String CLASS_NAME = KeyDeriver.class.getName();

    /**
     * Static and not final, so it applies to keys built by every instance.
     */
    private static String algorithm = "AES";

    /**
     * Appended last before hashing, so each suffix yields a different key and the same suffix
     * always yields the same key.
     */
    private String suffix;

    public KeyDeriver(String suffix) {
        this.suffix = suffix;
    }

    // The key is the MD5 digest of an assembled string followed by the suffix.
    @Override
    public Key getKey() {

        Key result = null;

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException exception) {
            // Null is returned when MD5 is unavailable, so callers must handle a missing key.
            return  result;
        }

        md5.reset();

        // The steps below run in a fixed order, and each rewrite depends on the exact text the
        // previous step left.
        String value = new Wrapper().new Spacer().buildSpace();

        new Sentinel();

        value = value + "   " + Boolean.toString(true);
        char[] newValue = value.toCharArray();
        // Overwrites the character four from the end, the first letter of the appended boolean
        // text, with a letter chosen by whether the string ends in an uppercase U.
        newValue[value.length() - 4] = Boolean.toString(value.endsWith("U")).charAt(2);
        value = new String(newValue);

        // Replaces runs of four spaces with the Transformer's replacement text.
        value = new Transformer().replaceSpaces(value);

        new Marker();
        value = value.concat("K4-hy#48q#;");

        value = new Transformer().appendSuffix(value);
        value = value + suffix;

        // getBytes uses the platform default charset, so the non-ASCII character in the
        // Transformer prefix makes the digest depend on that charset.
        byte[] digest = md5.digest(value.getBytes());

        // MD5 gives 16 bytes, so this is a 128-bit AES key.
        result = new SecretKeySpec(digest, algorithm);

        return result;
    }

    final class Marker {

        private Marker() {
        }
    }

    final class Sentinel {

        private Sentinel() {
        }
    }

    final class Transformer {

        private String prefix;

        private KeyDeriver outer = KeyDeriver.this;

        private String replacement = " kX!J";

        /**
         * Reorders characters of a CharMapper output, so that output must be at least 12
         * characters long or index 11 fails. The assignments run in order, so result[4] receives
         * the character first copied from result[0].
         */
        private String buildPrefix() {

            char[] result = outer.new CharMapper().encodeBits(2478).toCharArray();

            result[3] = result[0];
            result[2] = result[5];
            result[0] = result[11];
            result[1] = result[4];
            result[4] = result[3];

            return new String(result).substring(0, 4);
        }

        public String appendSuffix(String value) {

            // Adds the constructor-built prefix and a second CharMapper output to the value.
            String literals = prefix + (outer.new CharMapper().encodeBits(856));

            return value.concat(literals);
        }

        public String replaceSpaces(String value) {
            return value.replace("    ", replacement);
        }

        private Transformer() {
            // Built once per Transformer; getKey creates two Transformers, and each rebuilds it.
            prefix = "7hsxe3j;" + (char) 233 + buildPrefix();
        }
    }

    final class Literals {

        private Literals() {
            encodedText = "\351a\u016Fm\u0170\u0188";
        }

        public String encodedText;
    }

    final class Wrapper {

        private Wrapper() {
        }

        final class Spacer {

            private Spacer() {
            }

            /**
             * The loop doubles offset until it drops to -99 or below, then derives the first
             * character from the final value. The second character is a space.
             */
            static String buildSpace() {

                Integer offset = -7;

                while (offset > -99) {
                    offset += offset;
                }

                char[] value = new char[2];
                value[0] = new Character((char) (10 * (-offset >> 4) + (-offset >> 4)));

                value[1] = new Character((char) 32);

                return new String(value);
            }
        }
    }

    final class CharMapper {

        private CharMapper() {
        }

        /**
         * Reads value one bit at a time from the least significant end. Each step appends
         * map[state][bit] and moves to table[state][bit], starting in state 0 and stopping at
         * state 8, so every table entry must lie in 0 to 8.
         */
        public String encodeBits(int value) {

            // Comparing an Integer with an int literal unboxes it, so the loop test is numeric.
            Integer index = 0;

            int[][] table = new IndexTable().buildTable();

            char[][] map = {
                    {0x3a, 0x57},   //  [:, W]
                    {0x2d, 0x79},   //  [-, y]
                    {0x3e, 0x3b},   //  [>, ;]
                    {0x32, 0x63},   //  [2, c]
                    {0x25, 0x70},   //  [%, p]
                    {0x53, 0x2e},   //  [S, .]
                    {0x4b, 0x75},   //  [K, u]
                    {0x64, 0x41}    //  [d, A]
            };

            // Walk the state table, one character per consumed bit, until state 8 is reached
            StringBuilder result = new StringBuilder();
            while (index != 8) {

                int lsb   = value & 1;      // Get the LSB
                value     = value >> 1;     // Shift once
                char c    = map[index][lsb];
                result.append(c);

                index = table[index][lsb];
            }

            return result.toString();
        }

        /**
         * Lets IndexTable reach the enclosing KeyDeriver to create Literals.
         */
        final KeyDeriver getOuter() {
            return KeyDeriver.this;
        }

        final class IndexTable {

            private IndexTable() {

            }

            private CharMapper outer = CharMapper.this;

            public int[][] buildTable() {

                int[][] table = {
                        {0x16c, 0x16b}, //  [364, 363]
                        {0x16e, 0x167}, //  [366, 359]
                        {0x16d, 0x16c}, //  [365, 364]
                        {0x16c, 0x16f}, //  [364, 367]
                        {0x168, 0x168}, //  [360, 360]
                        {0x16f, 0x168}, //  [367, 360]
                        {0x16b, 0x16f}, //  [363, 367]
                        {0x16c, 0x167}	//  [364, 359]
                };

                // j alternates between 0 and 1 from row to row. One column is XORed with a
                // character from Literals and the other with a fixed mask, which turns the stored
                // numbers into state indexes.
                for (int i = 0, j = 0; i < table.length; i++, j++, j %= 2) {

                    // The index is always 2, since "true" has length 4, 4 % 3 is 1, and shifting
                    // left once gives 2.
                    char c  = outer.getOuter().new Literals().encodedText.charAt((Boolean.toString(true).length() % 3) << 1);
                    table[i][j] ^= (int) c;
                    table[i][Math.abs(j - 1)] ^= 0x16d;
                }

                return table;
            }

        }

    }
}
