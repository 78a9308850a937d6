/*
 * Copies the name, description, SKU, formatted price and properties out of a catalog item once, at
 * construction, and exposes the copied values through getters. Only code in this package can
 * construct one.
 */
package com.dorbetra.lme.cl.android.v2;

import java.util.HashMap;
import java.util.Map;

import unnamed.CatalogItemInfo;
import unnamed.ItemProperty;
import unnamed.LicensingComponent;

public class InappOfferItem implements LicensingComponent {
    // immutable properties
    private String name;
    private String description;
    private String formattedPrice;
    private Map<String, String> properties = new HashMap<String, String>();
    private String sku;

    // internal constructor
    InappOfferItem(CatalogItemInfo item) {
        this.name = item.getName();
        this.description = item.getDescription();
        this.sku = item.getSku();
        this.formattedPrice = item.getFormattedPrice();

        for (ItemProperty property : item.getProperties()) {
            // Properties whose names start with "x." are dropped. When two properties share a
            // name, the value read last wins.
            if (!property.getName().startsWith("x.")) {
                properties.put(property.getName(), property.getValue());
            }
        }
    }

    public String getDescription() {
        return description;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

}
