package unnamed;

/**
 *
 * Purchase states and billing response codes.
 */
public final class BillingTypes {

    /** Constants for purchase receipts. */
    public static enum PurchaseState {
        PURCHASED,
        CANCELED,
        REFUNDED
    }

    public static enum BillingResponse {
        RESULT_OK,
        RESULT_USER_CANCELED,
        RESULT_SERVICE_UNAVAILABLE,
        RESULT_BILLING_UNAVAILABLE,
        RESULT_ITEM_UNAVAILABLE,
        RESULT_STORE_FAILED,
        RESULT_DEVELOPER_ERROR,
        RESULT_ERROR
    }
}
