/*
 * Offers two static helpers: a telephony service lookup that turns any exception into null, and
 * uppercase hex rendering of bytes, two characters per byte.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class DeviceUtil {

	private static final String logTag = DeviceUtil.class.getName();

	public static TelephonyManager getTelephonyManager(Context context) {
		TelephonyManager telephonyManager = null;
		// Any exception from the lookup leaves the result null, so callers must handle null.
		try {
                    telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		} catch (Exception e) {
			// The telephony service could not be accessed
		}
		return telephonyManager;
	}

	private static final char[] HEX_DIGITS = 
            {
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
            };

	public static String toHex(byte[] digest) {
		if (digest == null) 
                {
                    return null;
                }
		int length =  digest.length;
		char[] chars = new char[length << 1];
		for (int i = 0, j = 0; i < length; i++) 
                {
                    int b = digest[i];
                    // Bytes are signed, so -1 becomes 255, which splits into nibbles 15 and 15 and
                    // gives "FF".
                    if (b < 0) 
                    { 
                        b += 256; 
                    }
                    chars[j++] = HEX_DIGITS[b >> 4];
                    chars[j++] = HEX_DIGITS[b & 0xF];
		}
		return new String(chars);
	}
}
