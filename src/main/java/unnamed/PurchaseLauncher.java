/*
 * Declares the store operations: verification, purchase and product queries that report through a
 * delegate's pending request, a notification launch with no result, and a product details fetch
 * that reports to a callback.
 */
package unnamed;

import android.content.Context;

import com.dorbetra.lme.cl.android.v2.managers.googleplay.GetStoreDetailsProduct;

import java.util.ArrayList;

public interface PurchaseLauncher {
    void verifyPurchase(Context context, Conversation.ConversationDelegate callback, String requestId);

    void purchaseItem(Context context, Conversation.ConversationDelegate callback, String itemId, String itemType, String itemPayload, String nonce, String requestId, String cartId);

    void launchProductQuery(Context context, Conversation.ConversationDelegate callback, ArrayList<GetStoreDetailsProduct> productIds);

    void openNotification(Context context, String notificationId);

    void fetchProductDetails(Context context, ArrayList<GetStoreDetailsProduct> productIdsList, ResultCallback<ProductCatalog> callback);
}
