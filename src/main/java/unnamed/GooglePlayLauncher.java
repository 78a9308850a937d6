/*
 * Drives store operations by starting GooglePlayActivity with an Intent whose reason extra selects
 * the operation, plus extras for that operation. The three delegate-based methods mark the
 * conversation pending before starting the activity and end the pending state on both result and
 * failure. On success they copy the includeContext and includeCredentials flags and the
 * additionalData map into the delegate's pending request. openNotification starts the activity
 * directly, and fetchProductDetails runs without a delegate and turns the returned product JSON
 * into a ProductCatalog for its callback.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorbetra.lme.cl.android.v2.managers.googleplay.GetStoreDetailsProduct;
import com.dorbetra.lme.cl.android.v2.managers.googleplay.GooglePlayActivity;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class GooglePlayLauncher implements PurchaseLauncher {
    private static final String logTag = GooglePlayLauncher.class.getName();

    /**
     * The requestId travels only in the callback closure, not in the Intent, and is attached to
     * the pending request once the activity returns.
     */
    @Override
    public void verifyPurchase(Context context, final Conversation.ConversationDelegate callback, final String requestId) {
        Intent intent = new Intent(context, GooglePlayActivity.class);
        intent.putExtra("reason", GooglePlayActivity.REASON_GET_PENDING_PURCHASES);

        // beginPending comes before startActivity so the pending state is open before any result
        // can arrive; onResult and onFailure each call endPending to close it.
        callback.beginPending();

        callback.startActivity(intent, new ResultCallback() {
            private void handleResult(Bundle result) {
                // Bundle.getBoolean returns false for a missing key, so absent flags attach
                // nothing; the additionalData map is passed to ExtraData as read, even if null.
                boolean attachContext = result.getBoolean("includeContext");
                boolean attachCredentials = result.getBoolean("includeCredentials");
                ExtraData data = new ExtraData((HashMap<String,Serializable>)result.getSerializable("additionalData"));

                callback.setPendingRequest(requestId, attachContext, attachCredentials, data);
                callback.endPending();
            }

            @Override
            public void onResult(Object result) {
                handleResult((Bundle)result);
            }

            @Override
            public void onFailure(Exception cause) {
                // A failure closes the pending state without setting any pending request.
                callback.endPending();
            }
        });
    }

    /**
     * Renames arguments into the activity's extras: sku to itemId, type to itemType,
     * developerPayload to itemPayload, userToken to nonce and cartToken to cartId.
     */
    @Override
    public void purchaseItem(Context context, final Conversation.ConversationDelegate callback, String sku, String type, String developerPayload, String userToken, final String requestId, String cartToken) {
        Intent intent = new Intent(context, GooglePlayActivity.class);
        intent.putExtra("reason", GooglePlayActivity.REASON_PURCHASE);
        intent.putExtra("itemId", sku);
        intent.putExtra("itemType", type);
        intent.putExtra("itemPayload", developerPayload);
        intent.putExtra("nonce", userToken);
        intent.putExtra("cartId", cartToken);

        callback.beginPending();

        callback.startActivity(intent, new ResultCallback() {
            private void handleResult(Bundle result) {
                boolean attachContext = result.getBoolean("includeContext");
                boolean attachCredentials = result.getBoolean("includeCredentials");
                ExtraData data = new ExtraData((HashMap<String,Serializable>)result.getSerializable("additionalData"));

                callback.setPendingRequest(requestId, attachContext, attachCredentials, data);
                callback.endPending();
            }

            @Override
            public void onResult(Object result) {
                handleResult((Bundle)result);
            }

            @Override
            public void onFailure(Exception cause) {
                callback.endPending();
            }
        });
    }

    /**
     * Same flow as verifyPurchase, except the product list goes in as parcelables under productIds
     * and the pending request gets a null request id.
     */
    @Override
    public void launchProductQuery(Context context, final Conversation.ConversationDelegate callback, ArrayList<GetStoreDetailsProduct> productIdsList) {
        Intent intent = new Intent(context, GooglePlayActivity.class);
        intent.putExtra("reason", GooglePlayActivity.REASON_GET_PRODUCT_DETAILS);
        intent.putParcelableArrayListExtra("productIds", productIdsList);

        callback.beginPending();

        callback.startActivity(intent, new ResultCallback() {
            private void handleResult(Bundle result) {
                boolean attachContext = result.getBoolean("includeContext");
                boolean attachCredentials = result.getBoolean("includeCredentials");
                ExtraData data = new ExtraData((HashMap<String,Serializable>)result.getSerializable("additionalData"));

                callback.setPendingRequest(null, attachContext, attachCredentials, data);
                callback.endPending();
            }

            @Override
            public void onResult(Object result) {
                handleResult((Bundle)result);
            }

            @Override
            public void onFailure(Exception cause) {
                callback.endPending();
            }
        });
    }

    @Override
    public void openNotification(Context context, String notificationId) {
        Intent launchIntent = new Intent(context, GooglePlayActivity.class);
        // Started in a new task with no result callback, so nothing is reported back and no
        // pending state is touched.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.putExtra("reason", GooglePlayActivity.REASON_CONFIRM);
        launchIntent.putExtra("notificationId", notificationId);

        context.startActivity(launchIntent);
    }


    /**
     * callback may be null; each report to it is guarded.
     */
    @Override
    public void fetchProductDetails(Context context, ArrayList<GetStoreDetailsProduct> productIdsList, final ResultCallback<ProductCatalog> callback) {
        Intent intent = new Intent(context, GooglePlayActivity.class);
        intent.putExtra("reason", GooglePlayActivity.REASON_GET_PRODUCT_DETAILS);
        intent.putParcelableArrayListExtra("productIds", productIdsList);

        // Runs without a delegate, so no pending state is tracked; the result goes
        // straight to the callback.
        GooglePlayActivity.startActivityRootless(context, intent, new ResultCallback() {
            private void handleResult(Bundle result) {
                HashMap<String,Serializable> map = (HashMap<String,Serializable>)result.getSerializable("additionalData");

                if (map != null) {
                    // storeProducts must hold a JSON array in string form; each element becomes a
                    // Product through ProductCatalog.fromJson.
                    String serializedProducts = (String)map.get("storeProducts");

                    if (serializedProducts != null) {
                        try {
                            JSONArray products = new JSONArray(serializedProducts);
                            ProductCatalog catalog = ProductCatalog.fromJson(products);

                            if (callback != null) {
                                callback.onResult(catalog);
                            }
                            // Returning here keeps the failure report below from also firing after
                            // a success.
                            return;
                        } catch (JSONException e) {
                            // invalid product list, reported as a failure below
                        }
                    }
                }

                // Reached when additionalData or storeProducts is missing or the JSON cannot be
                // parsed; all three cases give the same IOException.
                if (callback != null) {
                    callback.onFailure(new IOException("Failed to get proper product list from Google Play."));
                }
            }

            @Override
            public void onResult(Object extra) {
                handleResult((Bundle)extra);
            }

            @Override
            public void onFailure(Exception cause) {
                // Failures from the activity are passed on unchanged.
                if (callback != null) {
                    callback.onFailure(cause);
                }
            }
        });
    }
}
