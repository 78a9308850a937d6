/*
 * Offer types exposed to callers, plus a mapping from the product types of the underlying product.
 */
package com.dorbetra.lme.cl.android.v2;

import unnamed.LicensingComponent;
import unnamed.Product;

public enum InappOfferProductType implements LicensingComponent {
    FIXED,
    SUBSCRIPTION,
    PERPETUAL;

    public static InappOfferProductType fromAvailableProduct(Product product) {

        InappOfferProductType result = null;

        switch (product.getType()) {
            case FIXED:
                result = FIXED;
                break;

            // Managed products are exposed as SUBSCRIPTION. Any type not listed here throws, so a
            // null result is never returned.
            case MANAGED:
                result = SUBSCRIPTION;
                break;

            case PERPETUAL:
                result = PERPETUAL;
                break;

            default:
                throw new IllegalArgumentException("This product type cannot be exposed!");

        }

        return result;
    }
}
