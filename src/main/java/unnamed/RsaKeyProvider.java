/*
 * Builds an RSA public key from a modulus and an exponent that are assembled at run time from
 * string fragments held in constants and in two nested part classes. The modulus is joined, cut,
 * decrypted with the crypter from CrypterKeyPart and Base64-decoded. The exponent is cut from one
 * fragment and completed with two characters from a table. Decoding and key-spec failures are
 * caught and give null instead of an exception.
 */
package unnamed;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RsaKeyProvider implements KeyProvider {

    private BigInteger readModulus() {
        Crypter crypter = CrypterKeyPart.getAesCrypter();
        KeyPart keyPart6 = new SecondKeyPart();
        KeyPart keyPart7 = new FirstKeyPart();
        String modulusObf = "3pwdLz/OdCSlPZ8ftu+2ahTrviGMdJF6UMRW+CCcqDiSn+" + keyPart6.getPart() + "Lrw2NWkQFXpz9Mb1G6I" + keyPart7.getPart() + "NqXwoh" + encodedKeyPart;
        modulusObf += "CCcqDTrv+isuF";
        modulusObf += "+8=";
        // Removes the 13 characters at indices 233 to 245 of the joined string before decryption.
        modulusObf = modulusObf.substring(0, 233) + modulusObf.substring(246, modulusObf.length());

        String modulusStr = null;
        try {
            modulusStr = crypter.decrypt(modulusObf, new KeyDeriver("lw6v3bc2l\u00e9\u00e0n9bc"));
        } catch (Base64Exception ex) {
            Logger.getLogger(RsaKeyProvider.class.getName()).log(Level.SEVERE, null, ex);
        }

        BigInteger modulus = null;
        try {
            // BigInteger(byte[]) reads the decoded bytes as a signed big-endian two's-complement
            // number.
            modulus = new BigInteger(Base64.decode(modulusStr));
        } catch (Base64Exception e) {
        }
        return modulus;
    }

    private static String encodedKeyPart = "KxK5cUg7DL4dNG9yRyI/rjUUzzjJMVnmYhjMs";

    private BigInteger readExponent() {
        KeyPart keyPart8 = new FirstKeyPart();
        String str = new FirstKeyPart().getPart();
        // The start and end indices are single digit characters read from fixed positions of the
        // two fragment strings.
        String exponentEnc = str.substring(Integer.parseInt(Character.toString(encodedKeyPart.charAt(3))), Integer.parseInt(Character.toString(keyPart8.getPart().charAt(12))));

        Integer randomInteger = new SecureRandom().nextInt();
        // For a random value of 7: 7 % 19 + 2 = 9, which is odd so it becomes 8, and 8 % 4 = 0 so
        // it stays; the slice from 4 to 6 is then taken. Results of 4, 8, 12, 16 or 20 map to
        // slices of the repeating table that all read "AB".
        Integer expSplitter = Integer.valueOf(Math.abs(randomInteger)) % 19 + 2;
        if (expSplitter % 2 > 0) {
            expSplitter--;
        }
        if (expSplitter % 4 > 0) {
            expSplitter += 2;
        }

        String subString = exponentTable.substring(expSplitter - 4, expSplitter - 2);
        exponentEnc = exponentEnc + subString;

        BigInteger exponent = null;
        try {
            exponent = new BigInteger(Base64.decode(exponentEnc));
        } catch (Base64Exception e) {
        }
        return exponent;
    }

    @Override
    public Key getKey() {
        BigInteger modulus = readModulus();
        BigInteger exponent = readExponent();

        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);

        PublicKey publicKey = null;
        try {
            // A key-spec or algorithm failure is swallowed, and null is returned.
            publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);
        } catch (InvalidKeySpecException | NoSuchAlgorithmException ex) {
        }

        return publicKey;
    }

    public interface KeyPart {

        String getPart();
    }

    public class SecondKeyPart implements KeyPart {

        private SecondKeyPart() {
        }

        @Override
        public String getPart() {
            return "zk+EAbd3cvv/UeoIjGTVNN0O+FrAFaVhESGFS0bFuraEi2dKL0vDe";
        }
    }

    final class FirstKeyPart implements KeyPart {

        private FirstKeyPart() {
        }

        @Override
        public String getPart() {
            return "yfpoaWwxPMEc7faetWfMKCwemGPB7opqw/HxKS7+v7OmV5n7TN+RBGnDDlJqvIo7DNN5dhke";
        }
    }
    private static String exponentTable = "ABCDABCDABCDABCDABCD";
    private static final String logTag = RsaKeyProvider.class.getName();

}
