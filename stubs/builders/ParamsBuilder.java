/*
 * Public fields and no setters; the boolean argument is ignored.
 */
package builders;

import com.android.billingclient.api.ProductDetails;

/**
 * Stand-in for Google Play Billing's BillingFlowParams.ProductDetailsParams.Builder (billing 5+,
 * not served; R8 merged it with other builders, the int picks the kind). The app sets its fields
 * directly, as the inlined builder does.
 */
public final class ParamsBuilder {
    public final int kind;
    public ProductDetails productDetails;
    public String offerToken;

    public ParamsBuilder(int kind, boolean unused) {
        this.kind = kind;
    }
}
