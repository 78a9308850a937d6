package unnamed;

/** Provides the shared AES and RSA crypters and a key part. */
public class CrypterKeyPart implements RsaKeyProvider.KeyPart {
	/**
	 * Created lazily by getAesCrypter; the check-then-create is not synchronized.
	 */
	public static AesCrypter aesCrypter = null;
	public static RsaDecryptor rsaDecryptor = null;

	/**
	 * The provider argument is not stored.
	 */
	public CrypterKeyPart(RsaKeyProvider provider) {
	}

	/**
	 * Delegates to the single-argument constructor; the byte argument is ignored.
	 */
	public CrypterKeyPart(RsaKeyProvider provider, byte unused) {
		this(provider);
	}

	/** Gets the AES decrypter .
	 *  @return the AES decrypter.
	 */
	public static Crypter getAesCrypter() {
		// Creates the instance on first call and returns the same one afterwards.
		if (aesCrypter == null) {
			aesCrypter = new AesCrypter();
		}
		return aesCrypter;
	}

	/** Gets the RSA decrypter.
	 * @return the RSA decrypter.
	 */
	public static Crypter getRsaDecryptor() {
		// Same lazy creation as for the AES crypter, also without synchronization.
		if (rsaDecryptor == null) {
			rsaDecryptor = new RsaDecryptor();
		}
		return rsaDecryptor;
	}


	@Override
	public String getPart() {
		return "39fMnAQmssTifhwo"; //length: 16
	}
}
