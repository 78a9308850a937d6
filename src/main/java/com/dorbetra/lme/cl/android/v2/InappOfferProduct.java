/*
 * Snapshot of a product's description, formatted price, name and offer type, all copied once in
 * the constructor.
 */
package com.dorbetra.lme.cl.android.v2;

import unnamed.LicensingComponent;
import unnamed.Product;

public class InappOfferProduct implements LicensingComponent {

    // immutable properties
    private String description;
    private String formattedPrice;
    private String name;
    private InappOfferProductType type;

    protected InappOfferProduct(Product p) {
        this.description = p.getDescription();
        this.formattedPrice = p.getFormattedPrice();
        this.name = p.getName();
        // fromAvailableProduct throws IllegalArgumentException for product types it cannot map, so
        // constructing from such a product fails.
        this.type = InappOfferProductType.fromAvailableProduct(p);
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

    public InappOfferProductType getType() {
        return type;
    }
}
