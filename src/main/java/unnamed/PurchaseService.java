package unnamed;

import com.dorbetra.lme.cl.android.v2.LicenseManager;

/**
 * Handles purchasing through the license server.
 *
 */
public interface PurchaseService {

	/**
	 * Gets the purchase history.
	 * @return The stored purchase history, or an empty history if none is stored.
	 */
	PurchaseHistory getHistory();

	/**
	 * Starts a purchase operation.
	 *
	 * @param caller          The calling license manager.
	 * @param purchaseRequest The items to purchase.
	 */
	void purchase(LicenseManager caller, PurchaseRequest purchaseRequest);

	/**
	 * Updates the local copy of the purchase history.
	 * Raises the license updated event if the new purchase history differs from the old.
	 * @param newHistory The new history.
	 */
	public void setHistory(PurchaseHistory newHistory);

	/**
	 * Gets the items available for purchase.
	 * @param callback The callback notified with the item catalog result.
	 */
	void fetchCatalog(ResultCallback<CatalogResponse> callback);
	/**
	 * Clears all locally stored purchase history.
	 */
	void clearHistory();
}
