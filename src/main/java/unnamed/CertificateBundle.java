package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Assembles the encrypted application certificate from parts spread over this
 * class and decrypts it for creating a secure server client.
 *
 */
public class CertificateBundle {

	/**
	 * Tag under which decryption failures are logged.
	 */
	private static final String logTag = CertificateBundle.class.getName();
	/**
	 * Accumulates the encrypted certificate data while the parts are appended.
	 */
	private static String buffer = "X6GWEmFCM3g63MR6";
	/**
	 * Appended after the third key part and cut out again before decryption.
	 */
	private static final String separator = "hMindAHvtIIhMindAHvtIIs0T21OKWGByvY1PJQpRJeEgd0UXN173r";
	/**
	 * Appended after the separator and kept in the data.
	 */
	private static final String trailer =
			"hMindAHvtIIs0T21OKWGByvY1PJOLKxKCIiYoQpRJeEgd0UXN173r/YJ1b/6upow43uc4C5TODAaW77bEccyOYPFFpc6D3HYbQ4KVEQod8dXP+5Zsn6jGptalBj9O/YuWuftuztM0vCrUYOcmNjFXtPdeV49Oxr5kFtcwxuOXl+YhLAfSq3yliD1OtJGFqMB1E0INiAKDnHT6RLH8ZJ34S8ebKUxZ8yvHcGTAmZQph3Of40xw6qfRegqBLWU87ix9TStxOHvsURgo1jTIVWT/IZlkMEJRzF6bn24";

	public CertificateBundle() {
		super();
	}

	/**
	 * Decrypts the bundled root certificate.
	 * @return A map from the certificate name to its decrypted bytes; the bytes are null
	 * if decryption failed.
	 */
	public static Map<String, byte[]> loadCertificates() {
		// Stays null when decryption throws, so the map then holds a null value for the
		// certificate.
		byte[] encodedRoot = null;
		CertificateBundle certificateBundle = new CertificateBundle();
		// Inner-class parts need an enclosing instance, so they are created through this bundle.
		RsaKeyProvider.KeyPart keyPartA = certificateBundle.new PartA();
		RsaKeyProvider.KeyPart keyPartB = certificateBundle.new PartB();
		RsaKeyProvider.KeyPart keyPartC = certificateBundle.new PartC();
		RsaKeyProvider.KeyPart keyPartD = certificateBundle.new PartD();

		// The order of the appends below fixes the ciphertext; reordering any part changes what is
		// decrypted.
		buffer += keyPartA.getPart();
		buffer += "GtiQlQDeb2IbGtlzEqDBBCv6MQkWpz7ZzmAa5TeYg6HSYGw6Zahn3JTUALD";
		// This uses toString, not getPart, and the two return different strings.
		buffer += keyPartB.toString();
		// The result is discarded; the call does not change the buffer.
		keyPartB.getPart().length();
		// Instance fields are read here, so they must be initialized before this point, which the
		// constructor call above ensures.
		buffer += certificateBundle.keyMiddle;
		buffer += keyPartC.getPart();
		// the separator starts here and is cut out below
		final int injectionPoint = buffer.length();
		buffer += separator;
		buffer += trailer;
		buffer += keyPartD.getPart();
		buffer += certificateBundle.keyTail;
		Map<String, byte[]> map = new HashMap<String, byte[]>();

		Crypter crypter = CrypterKeyPart.getAesCrypter();
		// Cuts out exactly separator.length() characters starting at injectionPoint, so the
		// trailer follows the third key part directly.
		buffer = buffer.substring(0, injectionPoint) +
				buffer.substring(injectionPoint + separator.length(), buffer.length());
		try {
			// keyHead is appended last, after the separator is removed, so its offset does not
			// affect the cut.
			encodedRoot = crypter.decryptBytes(buffer + certificateBundle.keyHead, new KeyDeriver("9dnyhr3ftebn"));
		} catch (Base64Exception e) {
			Logger.getLogger(logTag).log(Level.SEVERE, null, e);
		}
		// The key is always present in the returned map, even when the value is null.
		map.put("AddTrustExternalCARoot-30052000-30052020", encodedRoot);
		return map;
	}
	private String keyHead = "noN69HLtc2WuwfsYs2Z1F7sa4VpoH2QFX5fBstIX6nJMDxuIug2/REOHetghxABcpX3O7ZUzTYXcWvV/NYSeo24tNaSWDxwPMmzClUyQ1he227l9eXdNCtqzWE0oiHxmw4s9RVDTfKvVy/xyCpTgnYA6IkylHp+OuopQKFhyl2X1TmjsTpl/gdfkUs+4tvZ7UYL5RQV0hGqxwP5wn8nehWEe/dLmNMquZQEBbtNhAW+IC7jo5kIrbySPcYGeWn/i+2lEzqXJjfA8hQ2s8r8g7Dhnjvv3nA4SMR7M/YrThjISTo7hRDTKCznorS2JTwvPv2NTr5hKCCUX8tlqOjNbmvUhSqIvE6gROAUDYhGxOX95pIVUUnyYHNw7LfHDNEeec13Uew6ZSoVA1fISRj/IhhKzKP2vtK9o0IT01TxmKk6rlTPBWD80InCPAtDNaOZGKffDn9SUUujFdutjRXDi3Go1MOGo5JsI9qRhgkVEn4aWjXKRsRw+FXtzimUUxtVhOcjIWFmCh1xwGj3jz+J1r38dYlKx1Q=";
	final class PartA implements RsaKeyProvider.KeyPart {

		@Override
		public String getPart() {
			return "/b1PTJo36ls24d5LkcOLgEhPnz+zR7/Bb7zhNkNo8U+csp";
		}
	}
	private String keyMiddle = "WcKkoo2x6HrxJ8Dy1U/ezxvvQK6RnuFEZL3pCCSIh6lXa6XkA3CmFsbaVNKvu+G81yz5KJ1AF2m8hEB";
	final class PartB implements RsaKeyProvider.KeyPart {

		@Override
		public String getPart() {
			return "QShCGqaK4THkPKgS1B7AafyHYGMxBHy6CyG3lL/mJ4Sr3/OisAfYjbU0CWWqU9Nz";
		}

		@Override
		public String toString() {
			return "GMxBHy6CyG3lL/mJ4Sr3/OisAfYjbU0CWWqU9NzQShCGqaK4THkPKgS1B7AafyHY";
		}
	}
	final class PartC implements RsaKeyProvider.KeyPart {

		@Override
		public String getPart() {
			return "T0yYayZbLwbdaTWHr5QhqQnHx4vzYnBK4e/gnoDlwlr04LXYeZlltzcMnm";
		}
	}
	private String keyTail = "XZ9dRMN/S8L9Jmqo8pmx5B35OP7yTIgYsfeY5FJkyzmmCQewdDZ6zMfHM0AWYw2Md5bteNBr3oKYeLz7vQoRFgxXO+TKaYsQCnzDttBGjKQW820SpUuiRRBgBxTSSxlXMfj14Oq0ZOLpKRAt++";
	final class PartD implements RsaKeyProvider.KeyPart {

		@Override
		public String getPart() {
			return "7Qo7pCwsmI6P6imGj1qEWJ1DEYZood9DzvXvNSqxNXwwhB81RAIhXAMRBzkx5ITo0fSgbvJlKtKpE5ut8kE9O+UXl0EAug2kf+WN/psCq6yX0Y1yk98VzTOPjkTq53CTYMgvIQbFNz+9oOjYOThYy";
		}
	}
}
