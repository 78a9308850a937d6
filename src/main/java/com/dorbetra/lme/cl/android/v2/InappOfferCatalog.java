/*
 * Wraps a catalog response and its optional product in this package's offer types. Each catalog
 * item becomes an InappOfferItem, in response order, and a non-null product becomes an
 * InappOfferProduct.
 */
package com.dorbetra.lme.cl.android.v2;

import java.util.ArrayList;
import java.util.List;

import unnamed.CatalogItemInfo;
import unnamed.CatalogResponse;
import unnamed.LicensingComponent;
import unnamed.Product;

public class InappOfferCatalog implements LicensingComponent {

    private List<InappOfferItem> items;
    private InappOfferProduct product;

    public InappOfferCatalog(Product product, CatalogResponse catalog) {
        items = new ArrayList<InappOfferItem>();

        // determine the product
        if (product != null) {
            // Stays null when no product is passed, so getProduct then returns null.
            this.product = new InappOfferProduct(product);
        }

        // wrap all catalog items
        for (CatalogItemInfo item : catalog.getItems()) {
            items.add(new InappOfferItem(item));
        }
    }

    protected void addItem(InappOfferItem item) {
        items.add(item);
    }

    public List<InappOfferItem> getItems() {
        // Returns the live internal list, so changes made through it or through addItem are
        // visible to every holder.
        return items;
    }

    public InappOfferProduct getProduct() {
        return product;
    }
}
