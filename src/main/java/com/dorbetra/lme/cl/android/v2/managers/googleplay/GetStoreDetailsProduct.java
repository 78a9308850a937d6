/*
 * Carries a SKU and its product type between Android components as a Parcelable. writeToParcel
 * stores the type's ordinal and then the SKU, and CREATOR rebuilds an instance by reading them
 * back in that same order.
 */
package com.dorbetra.lme.cl.android.v2.managers.googleplay;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ProductType;

/**
 * Wrapper around details a client needs, along with product information, in order to make the request
 * for details from the store.
 */
public class GetStoreDetailsProduct implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSku() {
        return sku;
    }

    public ProductType getType() {
        return type;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setType(ProductType type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The type travels as its enum ordinal, so reordering ProductType constants changes how
        // parcels decode, and a null type fails here.
        parcel.writeInt(this.type.ordinal());
        parcel.writeString(this.sku);
    }

    private String sku;
    private ProductType type;

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            GetStoreDetailsProduct value = new GetStoreDetailsProduct();
            // Reads mirror the write order, and an ordinal outside values() throws.
            value.type = ProductType.values()[in.readInt()];
            value.sku = in.readString();
            return value;
        }
        @Override
        public Object[] newArray(int size) {
            return new GetStoreDetailsProduct[size];
        }
    };
}
