package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing's Purchase (not served): one owned product. */
public final class Purchase {
    private final String sku;
    private final String purchaseToken;
    volatile boolean acknowledged;

    Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** Purchases in this store are complete as soon as they are recorded. */
    public int getPurchaseState() {
        // This stub always returns PURCHASED, while the library's Purchase reads the state from
        // its JSON and can return PENDING.
        return PurchaseState.PURCHASED;
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    /** The answer of BillingClient.queryPurchases. */
    public static final class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        /** The owned purchases, or null when the query failed. */
        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
