/*
 * Every call is answered from fixed in-process data, with no Play Store service behind it. That
 * data is one catalog product, a static purchase list that every instance shares, and a connection
 * that always succeeds.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Google Play Billing's BillingClient (not served). It plays the store on the device:
 * the connection succeeds; the catalog holds one in-app product, "all_settings", with a price; the
 * user owns nothing, and a purchase flow never takes a payment (the user cancels), so the app stays
 * unpaid. Only a test can record a purchase, with recordPurchaseForTest. Answers arrive on the main
 * thread, as the real client's do.
 */
public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    /** The store's catalog: one in-app product and its price. */
    private static final String PRODUCT_ID = "all_settings";
    private static final String PRICE = "$2.99";

    /** What the store knows the user owns; only a test records anything here. */
    private static final List<Purchase> PURCHASES = new CopyOnWriteArrayList<>();
    /**
     * Tokens keep counting after clearPurchasesForTest, so within one process no token is handed
     * out twice.
     */
    private static final AtomicInteger PURCHASE_COUNT = new AtomicInteger();

    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 1;
    private static final int CLOSED = 2;

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int state = DISCONNECTED;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context.getApplicationContext();
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Test hook: the user has bought sku, so later queries list it as PURCHASED. */
    public static void recordPurchaseForTest(String sku) {
        if (!PRODUCT_ID.equals(sku)) {
            throw new IllegalArgumentException("Not in the catalog: " + sku);
        }
        PURCHASES.add(new Purchase(sku, "purchase-token-" + PURCHASE_COUNT.incrementAndGet()));
    }

    /** Test hook: the store forgets every recorded purchase. */
    public static void clearPurchasesForTest() {
        PURCHASES.clear();
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    public void startConnection(BillingClientStateListener listener) {
        if (state == CLOSED) {
            deliver(() -> listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                    "Client was already closed and can't be reused. Please create another instance.")));
            return;
        }
        // Reports OK at once, without binding the Play Store service as the real client does.
        state = CONNECTED;
        deliver(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        state = CLOSED;
    }

    /** The purchases of this type the user owns; a null list when the client is not connected. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!isReady()) {
            return new Purchase.PurchasesResult(disconnected(), null);
        }
        List<Purchase> owned = new ArrayList<>();
        if (SkuType.INAPP.equals(skuType)) {
            // Owned items come from the static list, not from the Play Store's purchase cache.
            owned.addAll(PURCHASES);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), owned);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!isReady()) {
            deliver(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        // Only the one fixed product is ever described; the real client gets its details from the
        // store.
        if (SkuType.INAPP.equals(params.skuType) && params.skus.contains(PRODUCT_ID)) {
            details.add(new SkuDetails(PRODUCT_ID, PRICE));
        }
        deliver(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!isReady()) {
            deliver(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            if (ProductType.INAPP.equals(product.productType) && PRODUCT_ID.equals(product.productId)) {
                details.add(catalogProduct());
            }
        }
        deliver(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!isReady()) {
            deliver(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        for (Purchase purchase : PURCHASES) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                // Marks the shared purchase object itself; nothing is sent to the store.
                purchase.acknowledged = true;
                deliver(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "")));
                return;
            }
        }
        deliver(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED,
                "No purchase with this token.")));
    }

    /**
     * Starts a purchase flow. No payment is ever taken here: the flow ends as cancelled by the user
     * (or as already owned / unavailable / disconnected). The outcome is returned and, as with the
     * real client, also handed to the PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productId();
        BillingResult outcome;
        if (!isReady()) {
            outcome = disconnected();
        } else if (!PRODUCT_ID.equals(productId)) {
            outcome = result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase.");
        } else if (owns(productId)) {
            outcome = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
        } else {
            // No purchase screen is ever shown. The real launchBillingFlow returns OK once its
            // screen opens and reports a cancel only to the listener, whereas this one returns the
            // cancel directly as well.
            outcome = result(BillingResponseCode.USER_CANCELED, "The user cancelled the purchase.");
        }
        deliver(() -> purchasesUpdatedListener.onPurchasesUpdated(outcome, null));
        return outcome;
    }

    private boolean owns(String productId) {
        for (Purchase purchase : PURCHASES) {
            if (purchase.getSku().equals(productId)) {
                return true;
            }
        }
        return false;
    }

    private ProductDetails catalogProduct() {
        String offerToken = PRODUCT_ID + "-offer";
        try {
            JSONObject offer = new JSONObject()
                    .put("formattedPrice", PRICE)
                    .put("offerToken", offerToken);
            JSONObject json = new JSONObject()
                    .put("productId", PRODUCT_ID)
                    .put("type", ProductType.INAPP)
                    .put("packageName", context.getPackageName())
                    .put("oneTimePurchaseOfferDetails", offer);
            return new ProductDetails(PRODUCT_ID,
                    new ProductDetails.OneTimePurchaseOfferDetails(PRICE, offerToken), json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void deliver(Runnable answer) {
        mainHandler.post(answer);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(context, listener);
        }
    }
}
