package updates;

/**
 * Stand-in for Google Play Billing's BillingFlowParams.SubscriptionUpdateParams (not served; R8
 * merged it with other params, the int picks the kind). A one-time product flow leaves it empty.
 */
public final class UpdateParams {
    public final int kind;

    public UpdateParams(int kind) {
        this.kind = kind;
    }
}
