/*
 * Supplies a Key on demand; AesCrypter fetches one per call.
 */
package unnamed;

import java.security.Key;

public interface KeyProvider {
    Key getKey();
}
