/*
 * Loads offers by chaining three asynchronous steps: product definitions from the license
 * provider, the catalog from the purchase service, then store details for their SKUs when either
 * source lists Google Play among its store types. Prices found in the store are copied onto the
 * products and items. The callback then gets a catalog built from the first product that is
 * neither TRIAL nor UNDEFINED, plus the catalog response. If the store-details step fails, the
 * callback still gets success with unpriced data, while a failure in either earlier step is
 * reported as a ConnectionError. A null callback is accepted and simply not called.
 */
package unnamed;

import com.dorbetra.lme.cl.android.v2.InappOfferCatalog;
import com.dorbetra.lme.cl.android.v2.LicenseManager;
import com.dorbetra.lme.cl.android.v2.LicensingException;
import com.dorbetra.lme.cl.android.v2.managers.googleplay.GetStoreDetailsProduct;

import java.util.ArrayList;

/**
 * Loads the in-app offers and, for Google Play products, their store details.
 */
public class InappOfferLoader implements InappOfferSource {

    static final String logTag = InappOfferLoader.class.getName();
    ComponentProvider services;

    public InappOfferLoader(ComponentProvider services) {
        this.services = services;
    }

    /**
     * Builds a catalog with the first product that is neither TRIAL nor
     * UNDEFINED, or with none if there is no such product.
     *
     * @param def the application definition holding the products
     * @param response the catalog response holding the items
     * @return the new catalog
     */
    private static InappOfferCatalog buildCatalog(final ApplicationDefinition def, final CatalogResponse response) {
        Product offeredProduct = null;
        // Products are scanned in list order and the first match wins; a TRIAL product followed by
        // two qualifying ones picks the second entry, and with no match the catalog gets null.
        for (Product product : def.getProducts()) {
            if (product.getType() != ProductType.UNDEFINED && product.getType() != ProductType.TRIAL) {
                offeredProduct = product;
                break;
            }
        }
        return new InappOfferCatalog(offeredProduct, response);
    }

    @Override
    public void loadOffers(final LicenseManager manager, final LicenseCallback<InappOfferCatalog> callback) {
        final LicenseProvider licenseProvider = services.getLicenseProvider();
        final PurchaseService purchaseService = services.getSender();

        licenseProvider.fetchProducts(new ResultCallback<ApplicationDefinition>() {
            @Override
            public void onResult(final ApplicationDefinition def) {
                purchaseService.fetchCatalog(new ResultCallback<CatalogResponse>() {
                    @Override
                    public void onResult(final CatalogResponse res) {
                        //prepare the request to get the price info from Playstore
                        ArrayList<GetStoreDetailsProduct> productsList = new ArrayList<GetStoreDetailsProduct>();
                        // Every definition product is requested with its own type, TRIAL and
                        // UNDEFINED ones included.
                        if (def.getStoreTypes() != null && def.getStoreTypes().contains(StoreType.GOOGLEPLAY)) {
                            for (Product p : def.getProducts()) {
                                GetStoreDetailsProduct gp = new GetStoreDetailsProduct();
                                gp.setSku(p.getSku());
                                gp.setType(p.getType());
                                productsList.add(gp);
                            }
                        }

                        // Catalog items carry no product type here, so each is requested as FIXED.
                        if (res.getStoreTypes() != null && res.getStoreTypes().contains(StoreType.GOOGLEPLAY)) {

                            for (CatalogItemInfo item : res.getItems()) {
                                GetStoreDetailsProduct gp = new GetStoreDetailsProduct();
                                gp.setSku(item.getSku());
                                gp.setType(ProductType.FIXED);
                                productsList.add(gp);
                            }
                        }

                        // An empty list skips the store lookup and succeeds at once; a SKU found
                        // in both sources is added twice.
                        if (!productsList.isEmpty()) {
                            services.getPurchaseLauncher().fetchProductDetails(manager.getContext(), productsList, new ResultCallback<ProductCatalog>() {

                                @Override
                                public void onResult(ProductCatalog catalog) {
                                    // Prices are written onto the same objects that buildCatalog
                                    // wraps next, so this must finish before the callback runs;
                                    // SKUs the store did not return keep their earlier price.
                                    for (Product p : def.getProducts()) {
                                        ProductCatalog.Product gp = catalog.findProduct(p.getSku());
                                        if (gp != null) {
                                            p.setFormattedPrice(gp.getFormattedPrice());
                                        }
                                    }
                                    for (CatalogItemInfo item : res.getItems()) {
                                        ProductCatalog.Product gp = catalog.findProduct(item.getSku());
                                        if (gp != null) {
                                            item.setPrice(new Price(gp.getPriceAmount(), gp.getPriceCurrencyCode()));
                                            item.setFormattedPrice(gp.getFormattedPrice());
                                        }
                                    }
                                    if (callback != null) {
                                        callback.onSuccess(buildCatalog(def, res));
                                    }
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    if (callback != null) {
                                        callback.onSuccess(buildCatalog(def, res));
                                    }
                                }
                            });
                        } else {
                            if (callback != null) {
                                callback.onSuccess(buildCatalog(def, res));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (callback != null) {
                            callback.onLicenseError(new LicensingException(LicensingException.Code.ConnectionError, e));
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onLicenseError(new LicensingException(LicensingException.Code.ConnectionError, e));
                }
            }
        });
    }
}
