/*
 * Snapshot of one purchase: its date, SKU, validity period and the properties not starting with
 * "x.". Expiration and active state are recomputed from these on each call.
 */
package com.dorbetra.lme.cl.android.v2;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.ItemProperty;
import unnamed.LicensingComponent;
import unnamed.PurchasedItem;

public class InappOfferPurchasedItem implements LicensingComponent {
    // immutable properties
    private Map<String, String> properties = new HashMap<String, String>();

    // -1 means the purchase never expires
    private long duration = -1L;
    private Date purchaseDate;
    private String sku;

    public InappOfferPurchasedItem(PurchasedItem item) {
        purchaseDate = item.getPurchaseDate();
        sku = item.getItem().getSku();
        // Replaces the -1 default. Only a validity of exactly -1 from the item means the purchase
        // has no expiration.
        duration = item.getItem().getValidityMillis();

        for (ItemProperty property : item.getItem().getProperties()) {
            if (!property.getName().startsWith("x.")) {
                properties.put(property.getName(), property.getValue());
            }
        }
    }

    public Date getExpirationDate() {
        // Example: a purchase at 1,000,000 ms with a duration of 3,600,000 ms expires at 4,600,000
        // ms.
        return duration != -1L ? new Date(purchaseDate.getTime() + duration) : null;
    }

    public Date getPurchaseDate() {
        return purchaseDate;
    }

    public String getSku() {
        return sku;
    }

    public boolean isActive() {
        boolean active = false;
        Date now = new Date();
        Date expirationDate = getExpirationDate();

        // A purchase stays active through the exact expiration instant and ends only once the
        // clock is past it.
        if (expirationDate == null || !now.after(expirationDate)) {
            active = true;
        }

        return active;
    }
}
