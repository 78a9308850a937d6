/*
 * Holds an ordered list of store products and converts it to and from a JSON array, one object per
 * product with the keys sku, name, priceAmount, priceCurrencyCode, formattedPrice and description.
 * fromJson builds a catalog from that array, and findProduct looks a product up by sku.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductCatalog {
    public static final class Product {
        private String description;
        private String name;
        private String sku;
        private Double priceAmount;
        private String priceCurrencyCode;
        private String formattedPrice;

        public Product(String sku, String name, Double priceAmount, String priceCurrencyCode, String formattedPrice, String description){
            this.sku = sku;
            this.name = name;
            this.priceAmount = priceAmount;
            this.priceCurrencyCode = priceCurrencyCode;
            this.formattedPrice = formattedPrice;
            this.description = description;
        }


        public String getSku(){
            return this.sku;
        }

        /**
         * Unboxes the stored Double, so a null amount, which fromJson gives for a missing or null
         * priceAmount, throws NullPointerException here.
         */
        public double getPriceAmount(){
            return this.priceAmount;
        }

        public String getPriceCurrencyCode(){
            return this.priceCurrencyCode;
        }

        public String getFormattedPrice(){
            return this.formattedPrice;
        }

        /**
         * Leaves out null fields rather than writing JSON null. Round trip: a null name is omitted
         * here, then fromJson reads the missing key back as an empty string.
         */
        public JSONObject toJson() throws JSONException {
            JSONObject obj = new JSONObject();

            if (sku != null) {
                obj.put("sku", this.sku);
            }

            if (name != null) {
                obj.put("name", this.name);
            }

            if (priceAmount != null) {
                obj.put("priceAmount", this.priceAmount);
            }

            if (priceCurrencyCode != null) {
                obj.put("priceCurrencyCode", this.priceCurrencyCode);
            }

            if (formattedPrice != null) {
                obj.put("formattedPrice", this.formattedPrice);
            }

            if (description != null) {
                obj.put("description", this.description);
            }

            return obj;
        }
    }

    private List<Product> products = new ArrayList<Product>();

    public static ProductCatalog fromJson(JSONArray arr) throws JSONException{
        ProductCatalog catalog = new ProductCatalog();

        // Throws JSONException if an element is not an object; a non-numeric priceAmount becomes
        // NaN through optDouble.
        for(int i = 0; i < arr.length(); i++){
            JSONObject product = arr.getJSONObject(i);
            // optString gives "" for a missing key, so missing text fields become "", not null; a
            // missing amount stays null.
            catalog.products.add( new Product(
                    product.optString("sku"),
                    product.optString("name"),
                    product.isNull("priceAmount") ? null : product.optDouble("priceAmount"),
                    product.optString("priceCurrencyCode"),
                    product.optString("formattedPrice"),
                    product.optString("description")
            ));
        }

        return catalog;
    }

    /**
     * Scans in insertion order and returns the first product whose sku equals the argument, or
     * null when none does.
     */
    public Product findProduct(String sku){
        for (Product prod: products){
            if(prod.getSku().equals(sku)){
                return prod;
            }
        }
        return null;
    }

    public JSONArray toJson() throws JSONException {
        JSONArray arr = new JSONArray();

        for(Product product: products){
            arr.put(product.toJson());
        }

        return arr;
    }


    /**
     * Appends without checking for an existing sku, so findProduct returns the earlier of two
     * duplicates.
     */
    public void addProduct(String sku, String name, Double priceAmount, String priceCurrencyCode, String formattedPrice, String description){
        products.add(new Product(sku, name, priceAmount, priceCurrencyCode, formattedPrice, description));
    }
}
