/*
 * Supplies the SIM, device, library and time snapshots that ClientContextProvider merges into the
 * client context.
 */
package unnamed;

public interface DeviceInfoSource {
    SimInfo getSimInfo();
    DeviceInfo getDeviceInfo();
    LibraryInfo getLibraryInfo();
    TimeInfo getTimeInfo();
}
