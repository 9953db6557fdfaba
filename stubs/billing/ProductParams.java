/*
 * Copies the builder's fields unchecked; the real build requires ProductDetails.
 */
package billing;

import com.android.billingclient.api.ProductDetails;

/** Stand-in for Google Play Billing's BillingFlowParams.ProductDetailsParams (billing 5+, not served). */
public final class ProductParams {
    public final ProductDetails productDetails;
    public final String offerToken;

    public ProductParams(builders.ParamsBuilder builder) {
        this.productDetails = builder.productDetails;
        this.offerToken = builder.offerToken;
    }
}
