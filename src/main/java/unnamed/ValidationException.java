/*
 * Checked exception that Restriction.validate implementations throw when a check fails.
 */
package unnamed;

public final class ValidationException extends Exception {
}
