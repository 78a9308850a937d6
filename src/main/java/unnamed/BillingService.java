/*
 * Declares the in-app billing calls as an IInterface, so a bound service's binder can be used
 * through Stub.asInterface. Each call takes the API version and the package name first; the Bundle
 * results carry the response fields.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The calls of Google Play's in-app billing service (API version 3) that GooglePlayActivity makes.
 */
public interface BillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements BillingService {

        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        /**
         * @return the service that the binder holds, or null when it holds none
         */
        public static BillingService asInterface(IBinder binder) {
            // A null binder yields null without a lookup. Otherwise the binder is asked for a
            // local object registered under DESCRIPTOR.
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            // The result is null unless that local object implements BillingService.
            return local instanceof BillingService ? (BillingService) local : null;
        }
    }
}
