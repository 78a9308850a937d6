/*
 * Encrypts bytes to a string and decrypts strings back, using a KeyProvider's key.
 */
package unnamed;

public interface Crypter {
    String encrypt(byte[] input, KeyProvider keyProvider);

    byte[] decryptBytes(String input, KeyProvider keyProvider) throws Base64Exception;

    String decrypt(String input, KeyProvider keyProvider) throws Base64Exception;
}
