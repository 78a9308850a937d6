/*
 * Decrypts Base64 text that holds RSA/ECB/PKCS1Padding ciphertext, one 128-byte block at a time,
 * and joins the plaintext blocks in order. Encryption is not supported. decrypt turns the
 * decrypted bytes into a UTF-8 string.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaDecryptor implements Crypter {
    private static final String ALGORITHM = "RSA/ECB/PKCS1Padding";
    /**
     * RSA ciphertext blocks are as long as the key's modulus, so 128 bytes matches a 1024-bit key.
     */
    private static final int CHUNK_SIZE = 128;
    private static final String TAG = RsaDecryptor.class.getName();

    /**
     * Returns null when the cipher cannot be created or the key is rejected.
     */
    private static Cipher createCipher(int mode, Key k) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            return cipher;
        }

        try {
            cipher.init(Cipher.DECRYPT_MODE, k);
        } catch (InvalidKeyException e) {
            cipher = null;
        }

        return cipher;
    }

    @Override
    public String encrypt(byte[] cleartext, KeyProvider keyProvider) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The decoded input must be a whole number of 128-byte blocks. For example, 256 bytes decrypt
     * as two blocks whose plaintexts are joined, while a partial last block makes arraycopy throw.
     * Padding and block-size errors are thrown as Base64Exception.
     */
    @Override
    public byte[] decryptBytes(String base64Data, KeyProvider keyProvider) throws Base64Exception {
        Cipher cipher = createCipher(Cipher.DECRYPT_MODE, keyProvider.getKey());
        byte[] crypted = Base64.decode(base64Data);

        byte[] buffer = new byte[CHUNK_SIZE];
        int offset = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (offset < crypted.length) {
            try {
                System.arraycopy(crypted, offset, buffer, 0, CHUNK_SIZE);
                byte[] cleartext = cipher.doFinal(buffer);
                out.write(cleartext);
                offset += CHUNK_SIZE;
            } catch (IOException e) {
                return null;
            } catch (IllegalBlockSizeException e) {
                throw new Base64Exception("Encrypted content is corrupted", e);
            } catch (BadPaddingException e) {
                throw new Base64Exception("Encrypted content is corrupted", e);
            }
        }

        return out.toByteArray();
    }

    /**
     * Returns null whenever decryptBytes returns null.
     */
    @Override
    public String decrypt(String b64Data, KeyProvider keyProvider) throws Base64Exception {
        byte[] bytes = decryptBytes(b64Data, keyProvider);

        if (bytes != null) {
            try {
                return new String(bytes, "UTF8");
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }

        return null;
    }

}
