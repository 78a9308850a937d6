/*
 * Builds the ClientContext sent to the server from device, SIM, library, clock, license, config
 * and message-acknowledgement data, then overlays custom properties kept in SecureStorage.
 * getClientContext and getDeviceId both refresh the shared clientContext through fillClientContext
 * before reading it. getClientContext hands out a copy, so callers cannot change the cached
 * object. Custom properties are cached in memory and reloaded when storage reports them expired
 * against customPropertiesStamp. On devices without an IMEI, a wifi MAC address is stored with its
 * creation time and kept for up to a week.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ClientContextProvider implements ClientContextSource {

    private static final String TAG = ClientContextProvider.class.getName();
    private static final String KEY_WIFI_MAC_ADDRESS = "context_cache_wifiMacAddress";
    private static final String KEY_CUSTOM_PROPS = "clientcontext.customProperties";
    /**
     * A static monitor shared by all instances; it guards the custom property cache.
     */
    private static final Object LOCK = new Object();

    private Preferences config;
    private SecureStorage storage;
    private DeviceInfoSource deviceInfoSource;
    private HistoryStore messageStore;
    private RightsObjectStore licenseSource;

    /**
     * Stays -1 until setCustomProperties stores a map. It is passed to storage.isExpired to decide
     * when the cached map must be reloaded.
     */
    private long customPropertiesStamp = -1;
    private HashMap<String, String> customProperties;
    /**
     * Reused across calls. fillClientContext overwrites or removes most keys, but
     * auth.useConsumerTokens and messages.acknowledgeUntil are only ever set, so once present they
     * keep their last value.
     */
    private ClientContext clientContext = new ClientContext();
    /**
     * The in-memory cached MAC and its creation time in milliseconds, loaded on demand by
     * loadCachedWifiMac.
     */
    private String wifiMacAddress;
    private long wifiMacTimestamp;

    public ClientContext getClientContext() {
        fillClientContext();

        ClientContext context = clientContext.copy();
        // Custom properties are applied after the built-in ones. A custom key therefore overrides
        // a built-in key of the same name, and a null custom value removes it from the copy.
        Map<String, String> props = getCustomProperties();
        for (String key : props.keySet()) {
            context.setProperty(key, props.get(key));
        }

        return context;
    }

    public String getDeviceId() {
        fillClientContext();

        return clientContext.getProperty("device.android.id");
    }

    public ClientContextProvider(ComponentProvider components) {
        config = components.getConfig();
        storage = components.getDatabase();
        deviceInfoSource = components.getDeviceInfoSource();
        messageStore = components.getPoller();
        licenseSource = components.getTracker();
    }

    final private void cacheWifiMacAddress(String mac) {
        long time = Calendar.getInstance().getTimeInMillis();
        // Stored as "<millis>;<mac>", which loadCachedWifiMac splits at the first semicolon.
        storage.putString(KEY_WIFI_MAC_ADDRESS, time + ";" + mac, false);
    }

    final private HashMap<String, String> getCustomProperties() {
        synchronized (LOCK) {
            // Reloads when nothing is cached or storage.isExpired reports a change since
            // customPropertiesStamp. setCustomProperties nulls the cache to force a reload.
            if (customProperties == null || storage.isExpired(KEY_CUSTOM_PROPS, customPropertiesStamp)) {
                customProperties = storage.getObject(KEY_CUSTOM_PROPS, HashMap.class);
                // A null result becomes an empty map, so callers never receive null.
                if (customProperties == null) {
                    customProperties = new HashMap<String, String>();
                }
            }
            return customProperties;
        }
    }

    final private void loadCachedWifiMac() {
        // Storage is read only while no MAC is held in memory.
        if (wifiMacAddress == null) {
            wifiMacAddress = null;
            if (storage.contains(KEY_WIFI_MAC_ADDRESS)) {
                String str = storage.getString(KEY_WIFI_MAC_ADDRESS);

                if (str != null) {
                    // The limit of 2 keeps any further semicolons in the MAC part: "123;x;y" gives
                    // time 123 and MAC "x;y".
                    String[] pair = str.split(";", 2);
                    if (pair.length == 2) {
                        try {
                            // If parsing fails, the exception comes before either field is
                            // assigned, so the check below deletes the entry.
                            wifiMacTimestamp = Long.parseLong(pair[0]);
                            wifiMacAddress = pair[1];
                        } catch (NumberFormatException e) {
                            new StringBuilder("Cached wifi MAC address creation '").append(pair[1]).append("' must be a long");
                        }
                    }

                    // Any entry that did not yield a MAC, such as one with no semicolon or a
                    // non-numeric time, is removed from storage.
                    if (wifiMacAddress == null) {
                        new StringBuilder("Cached wifi MAC address file contents '").append(str).append("' are malformed; file will be deleted");
                        storage.remove(KEY_WIFI_MAC_ADDRESS);
                    }
                }
            }
        }
    }

    private void fillClientContext() {
        // The device source is queried again on every call. A null value from it removes the
        // matching property through setProperty.
        SimInfo sim = deviceInfoSource.getSimInfo();

        clientContext.setProperty("customer.imsi", sim.imsi);
        clientContext.setProperty("customer.msisdn", sim.msisdn);
        clientContext.setProperty("customer.simSerialNumber", sim.simSerialNumber);
        clientContext.setProperty("customer.country", sim.country);
        clientContext.setProperty("customer.operator", sim.operator);
        clientContext.setProperty("customer.operatorName", sim.operatorName);

        DeviceInfo device = deviceInfoSource.getDeviceInfo();
        clientContext.setProperty("device.android.id", device.androidId);
        clientContext.setProperty("device.imei", device.imei);
        clientContext.setProperty("locale", device.locale);
        clientContext.setProperty("device.model", device.model);
        clientContext.setProperty("device.make", device.make);
        clientContext.setProperty("device.os", device.os);
        clientContext.setProperty("device.osVersion", device.osVersion);
        clientContext.setProperty("device.windows.ashwid", device.windowsAshwid);

        String macAddress = device.macAddress;
        String imei = device.imei;

        // the wifi MAC address is cached only on devices without an IMEI
        if (macAddress == null) {
            if (imei == null) {
                loadCachedWifiMac();
                if (wifiMacAddress != null) {
                    long now = Calendar.getInstance().getTimeInMillis();
                    // 604800000 ms is 7 days. An entry created at time 0 is still used at
                    // 604800000 and deleted at 604800001.
                    if (now - wifiMacTimestamp > 604800000L) {
                        new StringBuilder("Deleting cached wifi MAC address '").append(wifiMacAddress)
                                .append("' which expired on ").append(new Date(wifiMacTimestamp + 604800000L));
                        storage.remove(KEY_WIFI_MAC_ADDRESS);
                        clientContext.removeProperty("device.wifi.macAddress");
                    } else {
                        new StringBuilder("Using cached wifi MAC address '").append(wifiMacAddress)
                                .append("' valid until ").append(new Date(wifiMacTimestamp + 604800000L));
                        clientContext.setProperty("device.wifi.macAddress", wifiMacAddress);
                    }
                }
            } else {
                // With an IMEI and no live MAC, no MAC property is sent.
                clientContext.removeProperty("device.wifi.macAddress");
            }
        } else {
            // A live MAC is always sent; caching happens only when there is no IMEI.
            clientContext.setProperty("device.wifi.macAddress", macAddress);
            if (imei == null) {
                loadCachedWifiMac();
                // On first sight the MAC is stored with the current time.
                if (wifiMacAddress == null) {
                    new StringBuilder("Caching wifi MAC address '").append(macAddress)
                            .append("' for 604800000 milliseconds");
                    cacheWifiMacAddress(macAddress);
                } else {
                    long now = Calendar.getInstance().getTimeInMillis();
                    // 302400000 ms is 3.5 days, half the lifetime. An older entry is rewritten
                    // with the live MAC and a new time, so a device that keeps reporting its MAC
                    // never reaches the 7-day expiry.
                    long refreshTime = 302400000L;
                    if (now - wifiMacTimestamp > refreshTime) {
                        new StringBuilder("Refreshing cached wifi MAC address '").append(macAddress).append("'");
                        cacheWifiMacAddress(macAddress);
                    }
                }
            }
        }

        LibraryInfo library = deviceInfoSource.getLibraryInfo();
        // clientLibrary.version is a constant, while the other library fields come from
        // LibraryInfo.
        clientContext.setProperty("clientLibrary.version", "android-2");
        clientContext.setProperty("lml.version", library.lmlVersion);
        clientContext.setProperty("release.version", library.releaseVersion);
        clientContext.setProperty("server.api.level", library.serverApiLevel);
        clientContext.setProperty("client.version", library.clientVersion);

        clientContext.setProperty("distribution.bid", config.getDistributionId());

        TimeInfo time = deviceInfoSource.getTimeInfo();
        // The timestamp and both offsets are sent as decimal millisecond strings.
        clientContext.setProperty("time", Long.toString(time.timestamp));
        clientContext.setProperty("time.zone", time.timeZoneId);
        clientContext.setProperty("time.zone.gmt_offset", Long.toString(time.gmtOffset));
        clientContext.setProperty("time.zone.dst_offset", Long.toString(time.dstOffset));

        RightsObject rightsObject = licenseSource.getRightsObject();
        // With no rights object, all four license properties are removed so that values from an
        // earlier call are not sent.
        if (rightsObject != null) {
            clientContext.setProperty("device.token", rightsObject.getLicense().getDevice().getToken());
            clientContext.setProperty("license.id", rightsObject.getLicense().getId().toString());
            clientContext.setProperty("license.productDefinition.id", rightsObject.getLicense().getProductDefinition().getId().toString());
            clientContext.setProperty("license.lastModificationDate", XmlUtils.formatDate(rightsObject.getLicense().getLastModificationDate()));
        } else {
            clientContext.removeProperty("device.token");
            clientContext.removeProperty("license.id");
            clientContext.removeProperty("license.productDefinition.id");
            clientContext.removeProperty("license.lastModificationDate");
        }

        if (config.usesConsumerTokens()) {
            clientContext.setProperty("auth.useConsumerTokens", Boolean.TRUE.toString());
        }

        Long acknowledgeUntil = messageStore.getAcknowledgedUntil();

        if (acknowledgeUntil != null) {
            clientContext.setProperty("messages.acknowledgeUntil", Long.toString(acknowledgeUntil));
        }

        clientContext.setProperty("viewType", "android");
    }

    /**
     * The nested synchronized block in getCustomProperties uses the same monitor, and Java lets
     * the thread reacquire it. An absent key yields null.
     */
    public String getCustomProperty(final String key) {
        synchronized (LOCK) {
            HashMap<String, String> props = getCustomProperties();
            if (props.containsKey(key)) {
                return props.get(key);
            } else {
                return null;
            }
        }
    }

    public void setCustomProperties(final Map<String, String> properties) {
        synchronized (LOCK) {
            // A copy, so a context being built from the cached map never sees it change.
            HashMap<String, String> props = new HashMap<String, String>(getCustomProperties());
            // New values overwrite existing keys, and keys missing from the argument are kept.
            props.putAll(properties);
            storage.putObject(KEY_CUSTOM_PROPS, props, true);
            // The stamp is read after the write so the next isExpired check compares against this
            // write. Clearing the cache makes that next call reload from storage.
            customPropertiesStamp = storage.getLastModified(KEY_CUSTOM_PROPS);
            customProperties = null;
        }
    }
}
