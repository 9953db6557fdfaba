package flow;

/**
 * Stand-in for Google Play Billing's BillingFlowParams as the billing 5+ builder leaves it (the app
 * inlines that builder and fills the fields itself).
 */
public final class FlowParams extends com.android.billingclient.api.BillingFlowParams {
}
