/*
 * Derives an AES key from the constructor's password and suffix in two MD5 passes. The password's
 * digest is written as hex, then joined between a prefix built from fixed values and the suffix,
 * and the joined text is hashed again; its 16-byte digest becomes the key. The prefix comes from
 * getLabel, getNewPassword, clean, a literal and StringTransform, whose text CharEncoder produces
 * by walking BitTable's states. Nothing is cached, and changing any constant in that chain changes
 * the key for the same inputs.
 */
package unnamed;

import java.math.BigInteger;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.spec.SecretKeySpec;

/**
 * Provees Keys derived from a given password and a system-wide password.
 *
 **/
public class DerivedKeyProvider implements KeyProvider {

    /**
     * Identifier of this class
     */
    private static final String TAG = DerivedKeyProvider.class.getName();

    /**
     * Algorithm implemented by the keys
     */
    private static String ALGORITHM = "AES";

    /**
     * Suffix used in the key derivation function
     */
    private String suffix;

    /**
     * Password used in the key derivation function
     */
    private String password;

    /**
     * Constructor
     *
     * @param suffix   Suffix used in the key derivation function
     * @param password Custom password used in the key derivation function
     */
    public DerivedKeyProvider(String suffix, String password) {
        // Neither argument is checked here; a null password fails when getKey calls getBytes on
        // it, and a null suffix is joined as the text "null".
        this.suffix = suffix;
        this.password = password;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Key getKey() {
        SecretKeySpec sKey = null;
        byte[] keyBytes = null;

        // instancia de gestor de seguridad para obtención del MD5
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        // getBytes uses the platform default charset, so a non-ASCII password can give different
        // keys under different defaults.
        keyBytes = digest.digest(password.getBytes());

        // BigInteger reads the digest as a signed number, so the hex has no leading zeros and
        // starts with '-' when the first digest byte is 0x80 or above.
        String auxPassword = new BigInteger(keyBytes).toString(16);;

        digest.reset();

        // These steps must run in this order: getNewPassword edits a position counted from the
        // end, and clean then rewrites the four-space run that the label's trailing space and the
        // three appended spaces form together.
        String classPw = getLabel();
        classPw = getNewPassword(classPw);
        classPw = clean(classPw);
        new UnusedMarkerA();
        classPw = classPw + "K4-hy#48q#;";

        auxPassword = new StringTransform().appendSuffix(classPw) + auxPassword + suffix;

        keyBytes = digest.digest(auxPassword.getBytes());
        sKey = new SecretKeySpec(keyBytes, ALGORITHM);

        return sKey;
    }

    /**
     * Appends three spaces and "true", then overwrites the character at length - 4, the first
     * letter of that "true"; the string ends in 'e', so endsWith("U") is false and the third
     * letter of "false" goes there.
     */
    private String getNewPassword(String classPw) {
        classPw += "   " + Boolean.toString(true);
        char[] auxPwChar = classPw.toCharArray();
        auxPwChar[classPw.length() - 4] =
                Boolean.toString(
                        classPw.endsWith(new String(new char[]{new Character('U')})))
                        .charAt(2);
        classPw = new String(auxPwChar);
        return classPw;
    }

    private String getLabel() {
        LabelHolder holder = new LabelHolder();
        new UnusedMarkerB();
        holder.new LabelBuilder();
        return LabelHolder.LabelBuilder.buildLabel();
    }

    private String clean(String str) {
        return new StringTransform().replaceSpaces(str);
    }

    final class CharEncoder {
        private CharEncoder() {
        }

        /**
         * Walks the state table over the bits of the value, emitting one character per bit
         */
        public String encodeChars(int value) {
            int[][] table = new BitTable().buildTable();
            char res[][] = {{';', 'b'},
                    {',', '$'},
                    {'<', '.'},
                    {'J', 'h'},
                    {'&', '$'},
                    {'I', '|'},
                    {'j', '?'},
                    {'k', 'e'}};

            StringBuilder builder = new StringBuilder();
            int i = 0, trans = 0;
            // Bits are read from the lowest up: each step emits res[state][bit] and moves to
            // table[state][bit] until the state is 8, so every table entry must be 8 or a row
            // index from 0 to 7. Because >> keeps the sign, a negative value keeps supplying 1
            // bits, while a non-negative one supplies 0 bits once its own bits run out.
            while (trans != 8) {
                i = value & 1;
                value = value >> 1;

                builder.append(res[trans][i]);
                trans = table[trans][i];
            }
            return builder.toString();
        }

        final class BitTable {
            private BitTable() {
            }

            /**
             * Decodes the state transition table
             */
            public int[][] buildTable() {
                int[][] table = {{364, 363},
                        {366, 359},
                        {365, 364},
                        {364, 367},
                        {360, 360},
                        {367, 360},
                        {363, 367},
                        {364, 359}};
                int i = 0, x = 0;
                while (i < table.length) {
                    // x alternates 0, 1, 0 by row, so in each row one column is XOR-ed with the
                    // ConstantHolder character at index 2, since (4 % 3) << 1 is 2, and the other
                    // column with 365.
                    table[i][x] = table[i][x] ^
                            getOuter().new ConstantHolder().value.charAt(Boolean.toString(true).length() % 3 << 1);
                    table[i][Math.abs(x - 1)] = table[i][Math.abs(x - 1)] ^ (369 - 4);
                    x = (x + 1) % 2;
                    i++;
                }

                return table;
            }
        }

        final DerivedKeyProvider getOuter() {
            return DerivedKeyProvider.this;
        }
    }

    final class StringTransform {
        private StringTransform() {
        }

        public String appendSuffix(String password) {
            // This reads StringTransform's own suffix field, which hides the provider's suffix, so
            // the constructor's suffix does not enter this method.
            String value = suffix;
            CharEncoder encoder = new CharEncoder();
            new ConstantHolder();
            return password.concat(value + encoder.encodeChars(856));
        }

        public String replaceSpaces(String clsPass) {
            return clsPass.replace("    ", spacer);
        }

        private String computeSuffix() {
            // encodeChars must yield at least 12 characters for a[11] to exist. The assignments
            // depend on their order: a[4] receives the original a[0], which was copied into a[3]
            // two lines earlier.
            char[] a = new CharEncoder().encodeChars(2478).toCharArray();
            a[3] = a[0];
            a[2] = a[5];
            a[0] = a[11];
            a[1] = a[4];
            a[4] = a[3];
            return (new String(a)).substring(0, 4);
        }

        private String suffix = "' }D_p[^N" + computeSuffix();

        private String spacer = " kX!J";
    }

    final class UnusedMarkerA {
        private UnusedMarkerA() {
        }
    }

    final class UnusedMarkerB {
        private UnusedMarkerB() {
        }
    }

    final class ConstantHolder {
        /**
         * Read only in BitTable, at index 2; editing this string changes half of the table entries
         * and can change the derived key.
         */
        public String value = "\u00e9a\u016fm\u0170\u0188";

        private ConstantHolder() {
        }
    }

    final class LabelHolder {
        private LabelHolder() {
        }

        final class LabelBuilder {
            private LabelBuilder() {
            }

            /**
             * Builds a two-character label from a doubling counter
             */
            static String buildLabel() {
                Integer k = -7;
                while (k>-99) {
                    k = k + k;
                }
                char[] a = new char[2];
                a[0] = new Character((char) ((-k >> 4) + (-k >> 4) * 10));
                a[1] = new Character((char) (' '));
                return new String(a);
            }
        }
    }
}
