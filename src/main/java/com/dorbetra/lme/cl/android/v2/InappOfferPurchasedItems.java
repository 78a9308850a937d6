package com.dorbetra.lme.cl.android.v2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.LicensingComponent;
import unnamed.PurchaseHistory;
import unnamed.PurchasedItem;

/**
 * Indexes a purchase history by SKU, wrapping each purchase, so callers can look up or test the
 * purchase for a given SKU.
 */
public class InappOfferPurchasedItems implements LicensingComponent {
    private Map<String, InappOfferPurchasedItem> itemsBySku = new HashMap<String, InappOfferPurchasedItem>();

    public InappOfferPurchasedItems(PurchaseHistory history) {
        for (PurchasedItem item : history.getPurchases()) {
            // A later purchase with the same SKU replaces an earlier one, so only the last one
            // seen for each SKU is kept.
            itemsBySku.put(item.getItem().getSku(), new InappOfferPurchasedItem(item));
        }
    }

    public InappOfferPurchasedItem getPurchase(String sku) {
        return itemsBySku.get(sku);
    }

    public boolean hasActivePurchase(String sku) {
        boolean result = false;

        // A null SKU yields false. Otherwise the result is true only when the stored purchase for
        // that SKU is active now.
        if (sku != null) {
            for (String existingSku : itemsBySku.keySet()) {
                if (sku.equals(existingSku) && itemsBySku.get(existingSku).isActive()) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    public Set<String> listSkus() {
        // Returns the map's live key view, so it reflects this object's entries and is not a copy.
        return itemsBySku.keySet();
    }
}
