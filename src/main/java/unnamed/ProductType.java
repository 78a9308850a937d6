/*
 * Enumerates the product kinds FIXED, MANAGED, TRIAL and PERPETUAL, plus UNDEFINED.
 */
package unnamed;

public enum ProductType {
    UNDEFINED,
    FIXED,
    MANAGED,
    TRIAL,
    PERPETUAL
}
