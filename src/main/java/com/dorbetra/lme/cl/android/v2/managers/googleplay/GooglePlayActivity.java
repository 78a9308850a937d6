package com.dorbetra.lme.cl.android.v2.managers.googleplay;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BillingService;
import unnamed.BillingTypes.BillingResponse;
import unnamed.CallbackRegistry;
import unnamed.LicensingComponent;
import unnamed.ProductCatalog;
import unnamed.ResultCallback;

/**
 * Google Play purchase activity that is used by the manager to make it possible to start purchase
 * and return to the extension without hooks in the app.
 */
public class GooglePlayActivity extends Activity implements ServiceConnection, LicensingComponent {
    /**
     * The activity return code when the flow can continue.
     */
    public static final int RESULT_CONTINUE_FLOW = 2;

    /**
     * The activity return code when the flow should finish.
     */
    public static final int RESULT_CLOSE = 1;

    /**
     * The reason code to use the activity as a purchasing activity.
     */
    public static final int REASON_PURCHASE = 0;

    /**
     * The reason code to use the activity for confirming the purchase of an item.
     */
    public static final int REASON_CONFIRM = 1;

    /**
     * The reason code to use the purchased items detection activity.
     */
    public static final int REASON_GET_PENDING_PURCHASES = 2;

    /**
     * The reason code to use the product details detection activity.
     */
    public static final int REASON_GET_PRODUCT_DETAILS = 3;

    /**
     * Extra key to specify the reason to start the activity.
     */
    public static final String REASON_PROPERTY = "reason";

    /**
     * Extra to specify the purchase item ID.
     */
    public static final String ITEM_ID_PROPERTY = "itemId";

    /**
     * Extra used to specify additional data to include in the purchase.
     */
    public static final String ITEM_PAYLOAD_PROPERTY = "itemPayload";

    /**
     * Extra used to specify the nonce for the item.
     */
    public static final String NONCE_PROPERTY = "nonce";

    /**
     * Extra used to specify the cart ID for the item.
     */
    public static final String CART_ID_PROPERTY = "cartId";

    /**
     * Extra used to specify the item type (inapp, subs).
     */
    public static final String ITEM_TYPE_PROPERTY = "itemType";

    /**
     * Extra used to specify the notification ID.
     */
    public static final String NOTIFICATION_ID_PROPERTY = "notificationId";

    /**
     * Extra used to specify the products for which to get the details.
     */
    public static final String PRODUCTS = "productIds";

    /**
     * The bundle property used to include the result activity code.
     */
    public static final String RESULT_CODE = "resultCode";

    /**
     * Callback keys
     */
    public static final String FLOW_PARAM_GPLAY_SIGNED_DATA = "signedData";
    public static final String FLOW_PARAM_GPLAY_SIGNATURE = "signature";
    public static final String FLOW_PARAM_GPLAY_NONCE = "nonce";
    public static final String FLOW_PARAM_GPLAY_CART_ID = "cartId";
    public static final String FLOW_PARAM_GPLAY_SUCCESS = "success";
    public static final String FLOW_PARAM_GPLAY_ERROR_CODE = "errorCode";
    public static final String FLOW_PARAM_GPLAY_INFORM_USER = "informRetry";
    public static final String FLOW_PARAM_GPLAY_PURCHASEDSKULIST = "pendingProductList";
    public static final String FLOW_PARAM_GPLAY_STOREPRODUCTS = "storeProducts";

    /**
     * Internal result variable to set the response for the callback delivery.
     */
    private Bundle result = null;

    /**
     * The reason to start the activity, among the reasons defined in this class.
     */
    private int reason;

    /**
     * Tag used for log output.
     */
    private static final String TAG = GooglePlayActivity.class.getName();

    /**
     * Product types queried on Google Play; the first one is used for the billing support check.
     */
    private static final String[] SKU_TYPES = { "inapp", "subs" };

    /**
     * The purchase information, which is set so that the purchase of an item can be made after the service is connected
     * from the requesting component.
     */
    private String itemId, itemType, itemPayload, nonce, cartId, notificationId;
    private ArrayList<GetStoreDetailsProduct> products;

    /**
     * The purchase service used to make requests to Google Play.
     */
    private BillingService billingService;

    /**
     * The progress dialog, which is dismissed when navigated away from the current purchase screen.
     */
    private ProgressDialog progressDialog;

    protected static final String RESULT_NEXT_URL_INCLUDE_CREDENTIALS = "includeCredentials";
    protected static final String RESULT_NEXT_URL_INCLUDE_CLIENT_CONTEXT = "includeContext";
    protected static final String RESULT_NEXT_URL_ADDITIONAL_DATA = "additionalData";

    /**
     * A callback registry to remember callbacks to use when an intent is completed.
     */
    private static CallbackRegistry activityLauncher = new CallbackRegistry();

    /**
     * The result code argument is not used: setResult always receives RESULT_OK, and the extras
     * are kept in result so onDestroy can deliver them to the registered callback.
     */
    private void finishWithResult(int resultCode, Intent intent) {
        result = intent.getExtras();

        // Finish with result set as OK and an intent to start for a next step
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Both extras flags are fixed here: credentials included, client context excluded. The list is
     * only added when non-null, so a missing key means no list was gathered, while an empty string
     * means none are owned.
     */
    private void finishWithErrorAndPendingList(BillingResponse responseCode, String pendingList) {
        Intent intent = new Intent();
        HashMap<String, Object> additionalData = new HashMap<String, Object>();
        additionalData.put(FLOW_PARAM_GPLAY_ERROR_CODE, responseCode.name());
        if(pendingList != null) {
            additionalData.put(FLOW_PARAM_GPLAY_PURCHASEDSKULIST, pendingList);
        }
        intent.putExtra(RESULT_NEXT_URL_ADDITIONAL_DATA, additionalData);
        intent.putExtra(RESULT_NEXT_URL_INCLUDE_CREDENTIALS, true);
        intent.putExtra(RESULT_NEXT_URL_INCLUDE_CLIENT_CONTEXT, false);
        finishWithResult(Activity.RESULT_OK, intent);
    }

    /**
     * Store products are sent as a JSON string under the store products key, and only when
     * non-null.
     */
    private void finishWithErrorAndStoreProducts(BillingResponse responseCode, JSONArray storeProducts) {
        Intent intent = new Intent();
        HashMap<String, Object> additionalData = new HashMap<String, Object>();
        additionalData.put(FLOW_PARAM_GPLAY_ERROR_CODE, responseCode.name());
        if(storeProducts != null) {
            additionalData.put(FLOW_PARAM_GPLAY_STOREPRODUCTS, storeProducts.toString());
        }
        intent.putExtra(RESULT_NEXT_URL_ADDITIONAL_DATA, additionalData);
        intent.putExtra(RESULT_NEXT_URL_INCLUDE_CREDENTIALS, true);
        intent.putExtra(RESULT_NEXT_URL_INCLUDE_CLIENT_CONTEXT, false);
        finishWithResult(Activity.RESULT_OK, intent);
    }

    /**
     * Empty or null signed data and signature are left out of the map, while the nonce is always
     * put in, even when null. Success is "true" only for RESULT_OK.
     */
    private void finishWithPurchaseResult(String signedData, String signature, BillingResponse responseCode) {
        Intent intent = new Intent();
        HashMap<String, Object> additionalData = new HashMap<String, Object>();
        if (signedData != null && signedData.length() > 0) {
            additionalData.put(FLOW_PARAM_GPLAY_SIGNED_DATA, signedData);
        }
        if (signature != null && signature.length() > 0) {
            additionalData.put(FLOW_PARAM_GPLAY_SIGNATURE, signature);
        }
        additionalData.put(FLOW_PARAM_GPLAY_NONCE, nonce);
        if(cartId != null && cartId.length() > 0) {
            additionalData.put(FLOW_PARAM_GPLAY_CART_ID, cartId);
        }
        additionalData.put(FLOW_PARAM_GPLAY_SUCCESS, Boolean.toString(responseCode == BillingResponse
        .RESULT_OK));
        additionalData.put(FLOW_PARAM_GPLAY_ERROR_CODE, responseCode.name());
        additionalData.put(FLOW_PARAM_GPLAY_INFORM_USER, Boolean.FALSE.toString());
        intent.putExtra(RESULT_NEXT_URL_ADDITIONAL_DATA, additionalData);
        intent.putExtra(RESULT_NEXT_URL_INCLUDE_CREDENTIALS, true);
        intent.putExtra(RESULT_NEXT_URL_INCLUDE_CLIENT_CONTEXT, true);
        finishWithResult(Activity.RESULT_OK, intent);
    }

    /**
     * Prices arrive in micros; 4990000 becomes "4.990000" and so 4.99. A JSONException stops the
     * loop, so products after a malformed entry are skipped while earlier ones stay in the
     * catalog.
     */
    private static void parseProductDetails(ArrayList<String> details, ProductCatalog catalog) {
        try {
            for (String detailsString : details) {
                JSONObject currentProduct = new JSONObject(detailsString);
                long originalPriceMicros = currentProduct.getLong("price_amount_micros");

                String fmtPrice = String.format("%d.%06d", originalPriceMicros / 1000000L,
                        originalPriceMicros % 1000000L);

                catalog.addProduct(currentProduct.optString("productId"),
                        currentProduct.optString("title"), Double.parseDouble(fmtPrice),
                        currentProduct.optString("price_currency_code"), currentProduct.optString
                        ("price"),
                        currentProduct.optString("description"));
            }
        } catch (JSONException ex) {
            Logger.getLogger(GooglePlayActivity.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private boolean isBillingSupported() throws RemoteException {
        // Billing support is checked only for the first SKU type, "inapp"; a response of 0 means
        // supported.
        int result = billingService.isBillingSupported(3, getPackageName(), SKU_TYPES[0]);
        return result == 0;
    }

    /**
     * Finishes the activity with the owned purchase when itemId is found and returns true; the
     * caller must not start a new purchase then. The three returned lists are read by the same
     * index.
     */
    private boolean isAlreadyPurchased() throws RemoteException {
        Bundle ownedItems = billingService.getPurchases(3, getPackageName(), itemType, null);
        int response = ownedItems.getInt("RESPONSE_CODE");
        if (response == 0) {
            ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

            for (int i = 0; i < purchaseDataList.size(); ++i) {
                String purchaseData = purchaseDataList.get(i);
                String signature = signatureList.get(i);
                String sku = ownedSkus.get(i);
                if (sku.equals(itemId)) {
                    finishWithPurchaseResult(purchaseData, signature, BillingResponse.RESULT_OK);
                    return true;
                }
            }
        } else {
            Log.e(TAG, "Error returned when querying the purchased products: " + response);
        }
        return false;
    }

    /**
     * Every path ends in a finish call. Owned SKUs of both types are URL-encoded and joined by
     * ';', e.g. "a%3Bb;c", so a ';' inside a SKU cannot be mistaken for the separator.
     */
    private void sendPurchasedProducts() {
        try {
            StringBuilder sb = new StringBuilder();
            if(isBillingSupported()) {
                // Collect all owned items that haven't yet been consumed
                for (String skuType : SKU_TYPES) {
                    Bundle ownedItems = billingService.getPurchases(3, getPackageName(), skuType, null);
                    int response = ownedItems.getInt("RESPONSE_CODE");
                    // One failing type aborts the whole query, so partial lists are never sent.
                    if (response != 0) {
                        Log.e(TAG, "Error returned when querying the purchased products: " + response);
                        finishWithErrorAndPendingList(BillingResponse.RESULT_ERROR, null);
                        return;
                    }
                    ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    // Delimit the URL-encoded SKUs by semi-colon
                    for (int i = 0; i < ownedSkus.size(); ++i) {
                        String sku = ownedSkus.get(i);
                        if(sb.length() != 0) {
                            sb.append(';');
                        }
                        sb.append(URLEncoder.encode(sku, "UTF-8"));
                    }
                }
                finishWithErrorAndPendingList(BillingResponse.RESULT_OK, sb.toString());
            } else {
                finishWithErrorAndPendingList(BillingResponse.RESULT_BILLING_UNAVAILABLE, null);
            }
        } catch (Exception ex) {
            Log.e(TAG, "Could not get purchased item list", ex);
            finishWithErrorAndPendingList(BillingResponse.RESULT_BILLING_UNAVAILABLE, null);
        }
    }

    /**
     * A failed getSkuDetails response is skipped and the catalog is still sent with whatever was
     * found. On an exception nothing is finished, so the activity stays open until closed
     * elsewhere.
     */
    private void queryProductDetails() {
        // Get the products to query the products and match them to managed or non-managed collections
        try {
            if(isBillingSupported()) {
                ProductCatalog catalog = new ProductCatalog();
                Bundle currentItems;
                ArrayList<String> productIds = new ArrayList<String>();
                ArrayList<String> subIds = new ArrayList<String>();
                // Iterate over all the products to which we're interested in fetching information about
                for(GetStoreDetailsProduct product : products) {
                    // MANAGED products are requested under "subs", TRIAL products are never
                    // requested, and every other type is requested under "inapp".
                    switch (product.getType()) {
                        case MANAGED:
                            // Managed products are queried as subscriptions
                            subIds.add(product.getSku());
                            break;
                        case TRIAL:
                            // Trial products are ignored
                            break;
                        default:
                            productIds.add(product.getSku());
                    }
                }
                // Empty lists are not sent to the service, which saves a call when no product of
                // that kind was asked for.
                if(!productIds.isEmpty()) {
                    Bundle skuList = new Bundle();
                    skuList.putStringArrayList("ITEM_ID_LIST", productIds);
                    currentItems = billingService.getSkuDetails(3, getPackageName(),
                            "inapp", skuList);
                    int response = currentItems.getInt("RESPONSE_CODE");
                    if (response == 0) {
                        ArrayList<String> details = currentItems.getStringArrayList("DETAILS_LIST");
                        parseProductDetails(details, catalog);
                    }
                }
                if(!subIds.isEmpty()) {
                    Bundle skuList = new Bundle();
                    skuList.putStringArrayList("ITEM_ID_LIST", subIds);
                    currentItems = billingService.getSkuDetails(3, getPackageName(),
                            "subs", skuList);
                    int response = currentItems.getInt("RESPONSE_CODE");
                    if (response == 0) {
                        ArrayList<String> details = currentItems.getStringArrayList("DETAILS_LIST");
                        parseProductDetails(details, catalog);
                    }
                }
                finishWithErrorAndStoreProducts(BillingResponse.RESULT_OK, catalog.toJson());
            } else {
                finishWithErrorAndStoreProducts(BillingResponse.RESULT_BILLING_UNAVAILABLE, null);
            }
        } catch (Exception ex) {
            // Errors are ignored and no result is delivered
        }
    }

    /**
     * Starts the activity in the context of the extension that started it, and delivers the response to the context
     * of the extension so that it can be received.
     *
     * @param applicationContext the application context in which to start the activity
     * @param intent the intent with which to start the activity
     * @param callback the callback expected on completion
     */
    public static void startActivityRootless(Context applicationContext, Intent intent, ResultCallback<Bundle> callback) {
        activityLauncher.startWithCallback(applicationContext, intent, callback);
    }

    /**
     * Retrieves the result of an activity started with startActivityForResult, so that it may be returned as well in the
     * context of the extension that called the manager.
     *
     * @param requestCode the request code that was associated with the intent
     * @param resultCode the result code of the activity
     * @param data the data that was sent as result from the activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 is the request code passed to startIntentSenderForResult in onServiceConnected;
        // other codes are ignored here.
        if (requestCode == 1000) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            // -1 is Activity.RESULT_OK. Any other outcome, including a store error code, is
            // reported as user canceled.
            if (resultCode == -1 && responseCode == 0) {
                finishWithPurchaseResult(purchaseData, dataSignature, BillingResponse.RESULT_OK);
            }
            else {
                finishWithPurchaseResult(null, null, BillingResponse.RESULT_USER_CANCELED);
            }
        }
    }

    /**
     * Requires the reason intent property to be set to the proper value to initiate the correct work.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retrieve the reason and the parameters that may or may not be relevant for the given scenario
        reason = getIntent().getExtras().getInt(REASON_PROPERTY);
        if(reason == REASON_PURCHASE) {
            itemId = getIntent().getExtras().getString(ITEM_ID_PROPERTY);
            itemType = getIntent().getExtras().getString(ITEM_TYPE_PROPERTY);
            itemPayload = getIntent().getExtras().getString(ITEM_PAYLOAD_PROPERTY);
            nonce = getIntent().getExtras().getString(NONCE_PROPERTY);
            cartId = getIntent().getExtras().getString(CART_ID_PROPERTY);
        } else if(reason == REASON_CONFIRM) {
            notificationId = getIntent().getExtras().getString(NOTIFICATION_ID_PROPERTY);
        } else if(reason == REASON_GET_PENDING_PURCHASES) {
            // No parameters needed
        } else if(reason == REASON_GET_PRODUCT_DETAILS) {
            products = getIntent().getExtras().getParcelableArrayList(PRODUCTS);
        } else {
            throw new IllegalArgumentException("Passed reason property invalid for this activity");
        }
        if(reason == REASON_PURCHASE) {
            // Cancelling the dialog finishes without a result, so onDestroy delivers the
            // "Canceled" error.
            progressDialog = ProgressDialog.show(this, "", "Processing payment\u2026", false);
            progressDialog.setCancelable(true);
            final GooglePlayActivity activity = this;
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    activity.finish();
                }
            });
        }

        // When binding fails for product details, nothing is finished and the activity stays open.
        if (!bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND"), this, BIND_AUTO_CREATE)) {
            if(reason == REASON_PURCHASE) {
                finishWithPurchaseResult(null, null, BillingResponse.RESULT_BILLING_UNAVAILABLE);
            } else if(reason == REASON_CONFIRM) {
                Log.e(TAG, "Unable to consume items: billing not supported.");
            } else if(reason == REASON_GET_PENDING_PURCHASES) {
                finishWithErrorAndPendingList(BillingResponse.RESULT_BILLING_UNAVAILABLE, null);
            }
        }
    }

    /**
     * Used to unbind the activity from the service when it goes to a destroyed state.
     */
    @Override
    protected void onDestroy() {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }

        // unbindService is called even when bindService returned false.
        unbindService(this);

        // Register the result with the callback registry
        if (result != null) {
            activityLauncher.deliverResult(getIntent(), result);
        } else {
            activityLauncher.deliverError(getIntent(), new Exception( "Canceled" ));
        }

        super.onDestroy();
    }

    /**
     * Used to start the transaction automatically once the service is connected.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // All work begins here, because billingService is null until the connection is made.
        billingService = BillingService.Stub.asInterface(service);

        if(reason == REASON_PURCHASE) {
            try {
                Bundle buyIntentBundle;

                if (!isBillingSupported()) {
                    finishWithPurchaseResult(null, null, BillingResponse.RESULT_BILLING_UNAVAILABLE);
                } else {
                    if (isAlreadyPurchased()) {
                        // Can return here, nothing else to do
                    } else {
                        buyIntentBundle = billingService.getBuyIntent(3, getPackageName(), itemId, itemType, itemPayload);
                        int response = buyIntentBundle.getInt("RESPONSE_CODE");
                        if (response == 0) {
                            final PendingIntent buyIntent = ((PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                            // The outcome arrives in onActivityResult under request code 1000.
                            startIntentSenderForResult(buyIntent.getIntentSender(), 1000, new Intent(), 0, 0, 0);
                        } else if (response == 7) {
                            // Item reported as already owned: check the owned items again
                            if (!isAlreadyPurchased()) {
                                finishWithPurchaseResult(null, null, BillingResponse.RESULT_ERROR);
                            }
                        } else {
                            Log.e(TAG, "Error when requesting payment, code: " + response);
                            finishWithPurchaseResult(null, null, BillingResponse.RESULT_BILLING_UNAVAILABLE);
                        }
                    }
                }
            } catch (RemoteException e) {
                Log.e(TAG, "Could not purchase item", e);
                finishWithPurchaseResult(null, null, BillingResponse.RESULT_BILLING_UNAVAILABLE);
            } catch (IntentSender.SendIntentException e) {
                Log.e(TAG, "Could not purchase item", e);
                finishWithPurchaseResult(null, null, BillingResponse.RESULT_BILLING_UNAVAILABLE);
            }
        } else if(reason == REASON_CONFIRM) {
            // Immediately consume the item here
            try {
                if (isBillingSupported()) {
                    billingService.consumePurchase(3, getPackageName(), notificationId);
                } else {
                    Log.e(TAG, "Unable to consume items: billing not supported.");
                }
            } catch (RemoteException ex) {
                Log.e(TAG, "Remote exception", ex);
            }
            // Consumption always finishes without a result, so the caller receives the "Canceled"
            // error even after a successful consume.
            finish();
        } else if(reason == REASON_GET_PENDING_PURCHASES) {
            sendPurchasedProducts();
        } else if(reason == REASON_GET_PRODUCT_DETAILS) {
            queryProductDetails();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
