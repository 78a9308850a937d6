/*
 * Contract for building the client context, reading and merging persisted custom properties, and
 * reading the device id.
 */
package unnamed;

import java.util.Map;

public interface ClientContextSource {
    ClientContext getClientContext();

    String getCustomProperty(final String key);
    void setCustomProperties(final Map<String, String> props);

    String getDeviceId();
}
