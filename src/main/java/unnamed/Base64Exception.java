/*
 * Checked exception that Base64.decode throws when its input is not valid Base64.
 */
package unnamed;

public final class Base64Exception extends Exception {

    public Base64Exception() {
    }


    public Base64Exception(String message) {
        super(message);
    }


    public Base64Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
