package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play Billing's BillingFlowParams (not served): what a purchase flow buys,
 * either one SkuDetails (billing 4) or one product's details (billing 5+). The fields are set by
 * the builder below or, for the billing 5+ path the app inlines, by flow.FlowParams' callers.
 */
public class BillingFlowParams {
    public boolean hasPackageName;
    public updates.UpdateParams updateParams;
    public ArrayList<SkuDetails> skuDetailsList;
    public List<billing.ProductParams> productParamsList;

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The product this flow buys: the SKU's, else the first product's id. */
    String productId() {
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            return skuDetailsList.get(0).getSku();
        }
        if (productParamsList != null && !productParamsList.isEmpty()) {
            return productParamsList.get(0).productDetails.getProductId();
        }
        return null;
    }

    /**
     * Only setSkuDetails is offered here, while the library's builder also takes account ids,
     * product details lists and subscription update params.
     */
    public static final class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            if (skuDetails == null) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetailsList = new ArrayList<>(Collections.singletonList(skuDetails));
            params.productParamsList = Collections.emptyList();
            return params;
        }
    }
}
