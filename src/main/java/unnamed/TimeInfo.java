/*
 * Clock snapshot: epoch milliseconds, plus the default time zone id and its raw and
 * daylight-saving offsets in milliseconds.
 */
package unnamed;

public final class TimeInfo {

    public long timestamp;
    public String timeZoneId;
    public long gmtOffset;
    public long dstOffset;
}
