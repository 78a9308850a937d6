/*
 * Gathers SIM, device, library and clock details from Android platform APIs into plain holder
 * objects, which ClientContextProvider turns into client context properties. Each getter builds a
 * new holder on every call, so values reflect the moment of the call. No state is kept apart from
 * the Context taken at construction.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AndroidDeviceInfoSource implements DeviceInfoSource {

    private static final String TAG = AndroidDeviceInfoSource.class.getName();

    private Context context;

    public AndroidDeviceInfoSource(ComponentProvider components) {
        context = components.getContext();
    }

    public SimInfo getSimInfo() {
        SimInfo simInfo = new SimInfo();

        TelephonyManager tm = DeviceUtil.getTelephonyManager(context);

        // Without a TelephonyManager every SIM field stays null, and ClientContext.setProperty
        // later drops null values.
        if (tm != null) {
            simInfo.imsi = tm.getSubscriberId();
            simInfo.msisdn = tm.getLine1Number();
            simInfo.simSerialNumber = tm.getSimSerialNumber();
            simInfo.country = tm.getSimCountryIso();
            // Operator lookups are guarded on their own: if one throws, any field not yet assigned
            // stays null, and the identifiers read above are kept.
            try {
                simInfo.operator = tm.getSimOperator();
                simInfo.operatorName = tm.getSimOperatorName();
            } catch (Exception e) {
                // operator details stay unset
            }
        }

        return simInfo;
    }

    public DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();

        TelephonyManager tm = DeviceUtil.getTelephonyManager(context);

        deviceInfo.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (tm != null) {
            // macAddress and windowsAshwid are not assigned here, so they remain null.
            deviceInfo.imei = tm.getDeviceId();
        }

        deviceInfo.locale = Locale.getDefault().toString();
        deviceInfo.model = Build.MODEL;
        deviceInfo.make = Build.BRAND;
        deviceInfo.os = "Android";
        deviceInfo.osVersion = Build.VERSION.RELEASE;

        return deviceInfo;
    }

    public LibraryInfo getLibraryInfo() {
        // The same fixed values are returned on every call.
        return new LibraryInfo("3", "1.0.0", "1.8", "2.7.2");
    }

    public TimeInfo getTimeInfo() {
        TimeInfo time = new TimeInfo();
        TimeZone tz = TimeZone.getDefault();
        time.timestamp = new Date().getTime();
        time.timeZoneId = tz.getID();
        // getRawOffset leaves out daylight saving, which is reported separately as dstOffset; both
        // are in milliseconds.
        time.gmtOffset = tz.getRawOffset();
        time.dstOffset = tz.getDSTSavings();
        return time;
    }
}
