package com.android.billingclient.api;

/** Stand-in for Google Play Billing's SkuDetails (not served): a product of the store's catalog. */
public final class SkuDetails {
    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    /** The formatted price, e.g. "$2.99". */
    public String getPrice() {
        return price;
    }

    /**
     * This is public in the library but package-private here.
     */
    String getSku() {
        return sku;
    }
}
