package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

/**
 * Crypter using AES in CBC mode with PKCS5 padding; ciphertext travels as Base64 text.
 */
public class AesCrypter implements Crypter {

    private static final String TAG = AesCrypter.class.getName();

    /**
     * Ciphes a byte array of information with the given key
     *
     * @param data The information. If it is null or empty then null is returned
     * @param key Key to access to the cyphed information
     * @return String with the encription or null when there was an error.
     */
    private String encryptWith(final byte[] data, final Key key) {
        final Cipher aesCipher = createCipher(Cipher.ENCRYPT_MODE, key);
        byte[] enc = null;
        String result = null;

        // Null or empty data gives null rather than an encryption of zero bytes.
        if (data != null && data.length != 0) {
            try {
                enc = aesCipher.doFinal(data);
            } catch (IllegalBlockSizeException | BadPaddingException e) {
                // A cipher failure also returns null, so callers cannot tell it apart from empty
                // input.
                return null;
            }
            result = Base64.encode(enc, true);
        }

        return result;
    }

    /**
     * Returns null, not an exception, when the transformation is unavailable or init rejects the
     * key or IV.
     */
    private static Cipher createCipher(int mode, Key key) {
        Cipher cipher = null;
        IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[]{
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15});

        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            return null;
        }

        try {
            cipher.init(mode, key, ivParameterSpec);
        } catch (InvalidAlgorithmParameterException | InvalidKeyException e) {
            cipher = null;
        }

        return cipher;
    }

    /**
     * Retrieves a set of information cyphed.
     *
     * @param encryptedData A String with the representation in base64 of the encrypted
     *                      information.
     * @param key           Key for deciphering the information.
     * @return byte array with the deciphered information, or null if there was no data.
     * @throws Base64Exception when the encrypted content is corrupted
     */
    private byte[] decryptWith(String encryptedData, Key key) throws Base64Exception {
        Cipher aesCipher = createCipher(Cipher.DECRYPT_MODE, key);
        byte[] dec = null;

        // Null or empty text returns null without decoding anything.
        if (encryptedData != null && encryptedData.length() != 0) {
            try {
                // A wrong key or altered ciphertext usually shows up as BadPaddingException,
                // reported here as corrupted content.
                dec = aesCipher.doFinal(Base64.decode(encryptedData));
            } catch (IllegalBlockSizeException e) {
                throw new Base64Exception("Encrypted content is corrupted", e);
            } catch (BadPaddingException e) {
                throw new Base64Exception("Encrypted content is corrupted", e);
            }
        }

        return dec;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String encrypt(byte[] input, KeyProvider keyProvider) {
        String output = encryptWith(input, keyProvider.getKey());
        System.gc();
        return output;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] decryptBytes(String input, KeyProvider keyProvider) throws Base64Exception {
        byte[] output = decryptWith(input, keyProvider.getKey());
        System.gc();
        return output;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String decrypt(String input, KeyProvider keyProvider) throws Base64Exception {
        byte[] aux = decryptWith(input, keyProvider.getKey());
        System.gc();
        String output = null;

        if (aux != null) {
            try {
                // The bytes are read as UTF-8, which every Java platform supports, so the empty
                // catch is not expected to run; output stays null when there was no data.
                output = new String(aux, "UTF8");
            } catch (UnsupportedEncodingException uee) {
            }
        }

        return output;
    }
}
