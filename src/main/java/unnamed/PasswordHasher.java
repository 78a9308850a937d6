/*
 * Hashes a password into a 64-character string. hash first turns any input that is not 64
 * characters long into 48 bytes and encodes them as 64 Base64 characters. shake then runs 64
 * recursive rounds, each choosing a rewrite by the character that position 34 points to, with
 * SHA-1 digests feeding some rewrites. The result is cut into four 16-character blocks, and each
 * block is decoded, XOR-ed with a salt from KEYS and re-encoded. getInstance hands out a shared
 * instance that keeps no state between calls.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Class that implements hash for digesting some sensible information
 */
public class PasswordHasher {

    /**
     * Singleton instance
     */
    private static PasswordHasher _instance = null;

    /**
     * Identifier of this class
     */
    private static final String TAG = PasswordHasher.class.getName();

    /**
     * Constant salts for different digestions.
     */
    private static final String[] KEYS = {"Sd6XWS9PYHdn9gX1", "ZAot5xf3A42uU49f", "B3kQYisQmWjkEm2d", "k06XXnNg5ymL4qDM"};

    /**
     * Constructor
     */
    private PasswordHasher() {
    }

    /**
     * Gets an instance of this singleton class
     *
     * @return PasswordHasher
     */
    public static PasswordHasher getInstance() {
        // Lazy and unsynchronized: two threads on the first call may each build an instance, and
        // these behave alike because the class holds no state.
        if (_instance == null) {
            _instance = new PasswordHasher();
        }

        return _instance;
    }

    /**
     * Shakes a password with the SHA-1 algorithm
     *
     * @param password 64-character password
     * @param iter     Number of times that this method has been called
     * @param md       {@link java.security.MessageDigest}
     * @return a shaken digest
     */
    private String shake(String password, int iter, MessageDigest md) {

        // Every round rechecks the length; hash catches only Base64Exception, so this
        // IllegalArgumentException propagates out of hash.
        if (password.length() == 64) {
            // hash starts at iter 0, so this returns after 64 rewriting rounds.
            if (iter == 64) {
                return password;
            } else {
                int newIter = iter + 1;
                // The code point at position 34, modulo 64, gives the position p whose character
                // selects the branch; if position 34 holds 'A' (65), p is 1. Unless a round
                // rewrites position 34, the next round reads the same p, so the character written
                // at p picks the next branch: '5' or 'z' lead to the default case, and the default
                // case's 'V', 'A', 'i' or 'H' lead to their own cases.
                char selectedChar = password.charAt(password.codePointAt(34) % 64);
                StringBuffer resultTmp = null;
                String replacement;

                //noinspection Duplicates
                switch (selectedChar) {
                    case 'f':
                    case 'G':
                        resultTmp = new StringBuffer(password);
                        resultTmp.replace(password.codePointAt(34) % 64, password.codePointAt(34) % 64 + 2, "5c");
                        return shake(resultTmp.toString(), newIter, md);

                    case 'O':
                    case 'P':
                    case 'Q':
                    case 'R':
                        resultTmp = new StringBuffer(password);
                        resultTmp.replace(password.codePointAt(34) % 64, +password.codePointAt(34) % 64 + 1, "z");
                        return shake(resultTmp.toString(), newIter, md);

                    case 'J':
                    case 'K':
                    case 'L':
                        // The swapped buffer is discarded: these characters continue as 'N' and 'm'
                        resultTmp = new StringBuffer(password);
                        int j = 0;
                        Character chAux;
                        while (j < 32) {
                            chAux = resultTmp.charAt(j);
                            resultTmp.replace(j, j + 1, Character.valueOf(resultTmp.charAt(63 - j)).toString());
                            resultTmp.replace(62 - j, 63 - j, chAux.toString());
                            j = j + 4;
                        }

                    case 'N':
                    case 'm':
                        // The Base64 SHA-1 of the whole input replaces the 28 characters starting
                        // at iter % 36; that start is at most 35, and iter 40, for example, starts
                        // at 4.
                        md.reset();
                        resultTmp = new StringBuffer(password);
                        byte[] digest = digest(password.getBytes(), md);
                        resultTmp.replace(iter % 36, iter % 36 + 28, Base64.encode(digest, false));
                        return shake(resultTmp.toString(), newIter, md);
                    case 'H':
                    case 'i':
                        // Ten swaps of 5-character blocks, starting at (i * codePoint(i)) % 60 and
                        // at (i * i) % 30, with code points read from the round's input rather
                        // than the buffer. At i = 0 both starts are 0, and the first block is
                        // copied to aux before it is overwritten.
                        int i = 0;
                        resultTmp = new StringBuffer(password);
                        while (i < 10) {
                            String aux = resultTmp.substring(
                                    (i * password.codePointAt(i)) % (password.length() - 4),
                                    (i * password.codePointAt(i)) % (password.length() - 4) + 5);

                            resultTmp.replace((i * password.codePointAt(i)) % (password.length() - 4),
                                    (i * password.codePointAt(i)) % (password.length() - 4) + 5,
                                    resultTmp.substring((i * i) % 30,
                                            (i * i) % 30 + 5));

                            resultTmp.replace((i * i) % 30,
                                    (i * i) % 30 + 5, aux);
                            i++;
                        }
                        return shake(resultTmp.toString(), newIter, md);

                    case 'U':
                    case 'V':
                    case 'S':
                    case 'T':
                        i = 0;
                        resultTmp = new StringBuffer(password);
                        // Traced through, the digest writes land at 0, 2, 6, 14 and 30. Each
                        // writes characters 1 to 5 of the Base64 SHA-1 of the five input
                        // characters starting at half that position. From 31 on, each position
                        // swaps with the one before it, which carries the character at 30 to 63
                        // and shifts positions 31 to 63 left by one.
                        while (i < password.length()) {
                            if (i < 29) {
                                // the doubled index is kept, so the next position starts after it
                                i = i << 1;
                                byte[] dig = digest(password.substring(i >>> 1, (i >>> 1) + 5).getBytes(), md);
                                replacement = Base64.encode(dig, false);
                                replacement = replacement.substring(1, 6);
                                resultTmp.replace(i, i + 5, replacement);
                            } else {
                                Character chSwap = resultTmp.charAt(i);
                                resultTmp.replace(i, i + 1, Character.valueOf(resultTmp.charAt(i - 1)).toString());
                                resultTmp.replace(i - 1, i, chSwap.toString());
                            }
                            i++;
                        }
                        return shake(resultTmp.toString(), newIter, md);

                    case 'A':
                    case '7':
                    case 'c':
                    case '3':
                        resultTmp = new StringBuffer(password);
                        // Writes "kI9" over three characters starting at codePoint(9) % 61. With
                        // no return here, control falls through to the next case, which is why
                        // resultTmp may already be set there.
                        int cs = password.codePointAt(9) % (password.length() - 3);
                        resultTmp.replace(cs, cs + 3, "kI9");

                    case 'B':
                    case '2':
                    case 't':
                    case '8':
                        if (resultTmp == null) {
                            resultTmp = new StringBuffer(password);
                        }
                        // Position p takes the input's character 7, then position 7 becomes 'T';
                        // when p is 7, the 'T' wins.
                        resultTmp.replace(password.codePointAt(34) % 64, password.codePointAt(34) % 64 + 1, Character.valueOf(password.charAt(7)).toString());
                        resultTmp.replace(7, 8, "T");
                        return shake(resultTmp.toString(), newIter, md);

                    case 'w':
                    case 'y':
                    case 'r':
                    case 'u':
                    case '5':
                    case '6':
                    case 's':
                    case 'v':
                    case 'D':
                    case '0':
                    case '1':
                    case 'p':
                    case 'n':
                    case 'q':
                    case 'x':
                    default:
                        resultTmp = new StringBuffer(password);
                        // Position iter takes the first decimal digit of its own code point, so
                        // 'a' (97) becomes '9'. Position p then gets 'V' in rounds 0 to 9, 'A' in
                        // 10 to 19, 'i' in 20 to 29 and 'H' from 30 on; the last test covers every
                        // remaining round.
                        resultTmp.replace(iter, iter + 1, Character.valueOf(Integer.valueOf(password.codePointAt(iter)).toString().charAt(0)).toString());
                        replacement = "w";
                        if (iter < 10) {
                            replacement = "V";
                        } else if (iter < 20) {
                            replacement = "A";
                        } else if (iter < 30) {
                            replacement = "i";
                        } else if (iter > 29) {
                            replacement = "H";
                        }
                        resultTmp.replace(password.codePointAt(34) % 64, password.codePointAt(34) % 64 + 1, replacement);

                        return shake(resultTmp.toString(), newIter, md);
                }
            }

        } else {
            throw new IllegalArgumentException("The given password hasn't the expected size");
        }
    }

    /**
     * Calculates the hash of the given byte array
     *
     * @param buff bytes to digest
     * @param md   {@link java.security.MessageDigest} used
     * @return the digest
     */
    byte[] digest(byte[] buff, MessageDigest md) {
        // MessageDigest.digest resets md after finishing, so each call in shake hashes only its
        // own input.
        return md.digest(buff);
    }

    /**
     * Computes a hash based on a password
     *
     * @param password Password to digest
     * @return a hashed password
     */
    public String hash(String password) {

        // A password of exactly 64 characters goes to shake as it is; any other is cut to, or
        // zero-padded up to, 48 bytes of its default-charset encoding.
        if (password.length() != 64) {
            byte[] pass = password.getBytes();
            byte[] aux = new byte[48];

            if (pass.length >= aux.length) {
                System.arraycopy(pass, 0, aux, 0, aux.length);
            } else {
                // Aumento el tamaño del byte array a la cantidad deseada con el primer for
                // De esta forma al codificarlo no aparecerá el signo '='
                System.arraycopy(pass, 0, aux, 0, pass.length);

                int diff = aux.length - pass.length;
                for (int i = pass.length; i < diff; i++) {
                    aux[i] = 0;
                }
            }
            // 48 bytes, a multiple of three, encode to 64 Base64 characters, the length that shake
            // requires.
            password = Base64.encode(aux, false);
        }
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            // This should never happen
            return null;
        }

        String result = null;
        try {
            String shookPassword = shake(password, 0, messageDigest);

            result = "";
            for (int g = 0; g < KEYS.length; g++) {
                // Block g covers characters 16g to 16g + 15, and sixteen unpadded Base64
                // characters decode to 12 bytes. If the decoded length differs, the block is
                // rebuilt from its first 11 bytes plus the byte of character g + 3.
                byte[] decoded = Base64.decode(shookPassword.substring(g << 4, (g + 1) << 4));
                byte[] toEncode = decoded;

                if (toEncode.length != 12) {
                    toEncode = new byte[12];
                    System.arraycopy(decoded, 0, toEncode, 0, 11);
                    String aux = String.valueOf(shookPassword.charAt(g + 3));
                    toEncode[11] = aux.getBytes()[0];
                }

                // Salts are used in reverse, KEYS[3] for block 0 and KEYS[0] for block 3, at
                // characters g to g + 11, so each salt needs at least 15 characters. The XOR works
                // in place from the far end: for i from 6 on, toEncode[i] has already been
                // overwritten, so i = 11 reads the value stored at index 11 when i was 0.
                for (int i = 0; i < toEncode.length; i++) {
                    char h = KEYS[KEYS.length - 1 - g].charAt(i + g);
                    toEncode[11 - i] = (byte) (toEncode[i] ^ h);
                }

                result += Base64.encode(toEncode, false);
            }

        } catch (Base64Exception e) {
            // A block that fails to decode makes hash return null, as does a platform without
            // SHA-1.
            result = null;
        }
        return result;
    }
}
