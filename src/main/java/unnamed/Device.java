/*
 * Holds a device's token and id and builds one from a device XML element. DeviceParser must start
 * on the device start tag. It reads the imei, token and deviceId child texts in any order, skips
 * other children, and stops at the closing device tag.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Device {
    /**
     * Null when the device element had no token child; deviceId below behaves the same way.
     */
    private final String token;
    private final String deviceId;

    public Device(String imei, String token, String deviceId) {
        this.token = token;
        this.deviceId = deviceId;
    }

    public String getToken() {
        return token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public static final class DeviceParser extends AbstractDataParser {
        public DeviceParser() {
            super(Device.class);
        }

        private Device parseDevice(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            boolean done = false;
            String token = null;
            String imei = null;
            String deviceId = null;

            // Throws XmlPullParserException unless the current event is a device start tag.
            parser.require(XmlPullParser.START_TAG, null, "device");

            while (!done && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        final String name = parser.getName();

                        // nextText leaves the parser on the child's own end tag. The END_TAG case
                        // then sees imei, token or deviceId and does not stop, so only the device
                        // end tag finishes the loop.
                        if ("imei".equals(name)) {
                            imei = parser.nextText();
                        } else if ("token".equals(name)) {
                            token = parser.nextText();
                        } else if ("deviceId".equals(name)) {
                            // A repeated child overwrites the earlier value; the last one in the
                            // document wins.
                            deviceId = parser.nextText();
                        } else {
                            skipTag(parser, name);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        done = "device".equals(parser.getName());
                        break;
                }
            }

            return new Device(imei, token, deviceId);
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return parseDevice(parser);
        }
    }
}
