/*
 * Names the stores a needsStoreDetails list can contain; XML values must match these names
 * exactly.
 */
package unnamed;

public enum StoreType {
    GOOGLEPLAY,
    APPSTORE
}
