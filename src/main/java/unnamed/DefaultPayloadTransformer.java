/*
 * Encrypts and decrypts payloads with an AES crypter keyed by a DerivedKeyProvider, which is built
 * from the creation string and the configured distribution key. Decoding needs the same creation
 * value that was used to encode.
 */
package unnamed;

public class DefaultPayloadTransformer implements PayloadTransformer {

    private static final String TAG = DefaultPayloadTransformer.class.getName();
    private Preferences config;

    public DefaultPayloadTransformer(ComponentProvider components) {
        config = components.getConfig();
    }

    private DerivedKeyProvider createCipher(String creation) {
        return new DerivedKeyProvider(creation, config.getDistributionKey());
    }

    /**
     * Null input gives null, and so does a Base64Exception. The ciphertext bytes are read as a
     * string in the platform default charset.
     */
    public byte[] decode(byte[] data, String creation) {
        if (data != null) {
            try {
                DerivedKeyProvider provider = createCipher(creation);
                return CrypterKeyPart.getAesCrypter().decryptBytes(new String(data), provider);

            } catch (Base64Exception ex) {
                // undecodable payloads yield null
            }
        }
        return null;
    }

    public byte[] encode(byte[] data, String creation) {
        byte[] result = null;
        if (data != null) {
            DerivedKeyProvider provider = createCipher(creation);
            // The encrypted string is converted to bytes with the platform default charset; null
            // input returns null.
            result = CrypterKeyPart.getAesCrypter().encrypt(data, provider).getBytes();
        }
        return result;
    }
}
