/*
 * Package-private holder for the device identifiers and platform details that a DeviceInfoSource
 * fills in.
 */
package unnamed;

public final class DeviceInfo {
    String androidId;
    String imei;
    String macAddress;
    String locale;
    String model;
    String make;
    String os;
    String osVersion;
    String windowsAshwid;
}
