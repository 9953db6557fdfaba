package com.android.billingclient.api;

import org.json.JSONObject;

/**
 * Stand-in for Google Play Billing's ProductDetails (billing 5+, not served): a one-time product of
 * the store's catalog, with the JSON the store describes it by.
 */
public final class ProductDetails {
    private final String productId;
    private final OneTimePurchaseOfferDetails offer;
    /** The store's description of the product (productId, type, packageName, offer). */
    public final JSONObject json;

    ProductDetails(String productId, OneTimePurchaseOfferDetails offer, JSONObject json) {
        this.productId = productId;
        this.offer = offer;
        this.json = json;
    }

    public String getProductId() {
        return productId;
    }

    /** The one-time purchase offer, or null for a product without one. */
    public OneTimePurchaseOfferDetails oneTimeOffer() {
        return offer;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final String offerToken;

        OneTimePurchaseOfferDetails(String formattedPrice, String offerToken) {
            this.formattedPrice = formattedPrice;
            this.offerToken = offerToken;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
