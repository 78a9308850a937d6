/*
 * Package-private holder for SIM identifiers and operator details; fields left null are left out
 * of the client context.
 */
package unnamed;

public final class SimInfo {
    String imsi;
    String msisdn;
    String simSerialNumber;
    String country;
    String operator;
    String operatorName;
}
