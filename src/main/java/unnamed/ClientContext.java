/*
 * Holds a string-to-string property map and writes it as a clientContext XML element, with one p
 * child per property and the name in attribute n. setProperty ignores null keys and treats a null
 * value as a removal, so it never stores null.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public final class ClientContext implements XmlWritable {
    private final Map<String, String> properties;

    public ClientContext() {
        properties = new HashMap<String, String>();
    }

    private ClientContext(final Map<String, String> properties) {
        this.properties = new HashMap<String, String>(properties);
    }

    /**
     * The copy has its own map, so later changes to either object do not affect the other.
     */
    public ClientContext copy() {
        return new ClientContext(this.properties);
    }

    public String getProperty(final String key) {
        return key != null && properties.containsKey(key) ? properties.get(key) : null;
    }

    public void setProperty(final String key, final String value) {
        if (key != null) {
            if (value == null) {
                if (properties.containsKey(key)) {
                    properties.remove(key);
                }
            } else {
                properties.put(key, value);
            }
        }
    }

    public void writeXml(final XmlSerializer xw) throws IOException {

        xw.startTag(null, "clientContext");

        // HashMap iteration order is unspecified, so the p elements come out in no fixed order.
        for (final String name : properties.keySet()) {
            xw.startTag(null, "p");
            xw.attribute(null, "n", name);

            // A value goes into a CDATA section when the name is customer.operatorName or is made
            // only of dot-separated alphanumeric segments. For example, device.model matches,
            // while time.zone.gmt_offset has an underscore and is written as escaped text.
            boolean asCdata = name.equals("customer.operatorName") || name.matches("^[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*$") || name.matches("^dev(\\.[A-Za-z0-9]+)+$");

            if (asCdata) {
                xw.cdsect(properties.get(name));
            } else {
                xw.text(properties.get(name));
            }

            xw.endTag(null, "p");
        }

        xw.endTag(null, "clientContext");
    }

    public void removeProperty(String key) {
        properties.remove(key);
    }
}
