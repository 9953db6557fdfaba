/*
 * Keeps the unlock state as two flags: one set from purchases the billing client reports, one from
 * the licence answer. It publishes the price, purchase state, loading and errors as LiveData for
 * the buy screen. A lifecycle owner drives it: onCreate posts the cached price and starts the
 * licence check. An allow or dontAllow answer opens the billing connection, and a successful setup
 * asks for the product's price and reads the owned purchases. onDestroy closes the connection.
 */
package app.purchase;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.velrimex.morningroutines.R;

import java.util.Collections;
import java.util.List;

import app.alarm.ValueHolder;
import app.dev.DevSettingsRepository;
import app.dialog.MessageDialogFactory;
import b.b.a.d.a.a_2;
import b.b.a.d.a.c_2;
import b.b.a.d.a.d_2;
import b.b.a.d.a.k;

/**
 * Holds whether the app has been bought: the in-app product "all_settings" or a Play Pass licence.
 * It starts unpaid; only a purchase the billing service reports, or a licence the licence server
 * grants, changes it. The billing connection is made once the licence server has answered, and its
 * price, purchase state, loading and errors reach the buy screen as LiveData.
 */
public final class PurchaseManager implements DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener,
        ProductDetailsResponseListener, d_2 {
    public static final String LOG_TAG = "PurchaseManager";
    public static final String TAG = LOG_TAG;
    /**
     * The one product id that is queried and matched; a purchase with any other id never sets
     * purchased.
     */
    private static final String PRODUCT_ID = "all_settings";
    // Salt for the obfuscated license cache; use your own random bytes.
    public static final byte[] SALT =
        new byte[]{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    public static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA2buVZxU6iIGyjyb7Z4ypzcMLIihE1ePopkbBAw86XZ4n2hcyRmoq9xiBNNzO4s9kplDCTsr5fMhw/bGAITSjKA6JjD7UyOK3kTnYhONULy4/fGKgOEf3i5VnaW0e2viPbIhrWy3LlY1GGiUknUXGC2BTNDv8BGnrmAtibo8Ur92rLkk08Zfu2Exnrzgb4wi4XVOgyrEW83qJUkFU/qMrtsIvg0b83tKTdpSjir2Ad9PN/k1eskKy+hmPdPld9HD54C7d5e31EBbdcnDHoo/+C9FJ9ZOeyAIzS6YcVC7QjzceJCm/2mzg5VU9QNiUCWwdlOHsjHI/rB7SY4aMi6wrZQIDAQAB";

    public final Context context;
    public final DevSettingsRepository devSettingsRepository;
    /** Null until the licence server has answered (and again after the connection ends). */
    public BillingClient billingClient;
    /**
     * Set from the first entry of the last successful product details answer; null before one
     * arrives.
     */
    public ProductDetails selectedProductDetails;

    /**
     * Starts from the cached preference string and is replaced whenever the store returns a price.
     */
    public final MutableLiveData<String> mutablePrice = new MutableLiveData<>();
    public final LiveData<String> price = mutablePrice;
    /**
     * Receives isPurchased() after each purchase check, so a licence alone also reports true.
     */
    public final MutableLiveData<Boolean> mutablePurchaseResult = new MutableLiveData<>();
    public final LiveData<Boolean> purchaseResult = mutablePurchaseResult;
    /** ValueHolder(true) while a purchase flow runs, ValueHolder(false) once its result is in. */
    public final MutableLiveData<ValueHolder> mutableLoading = new MutableLiveData<>();
    public final LiveData<ValueHolder> loading = mutableLoading;
    /** A MessageDialog in a ValueHolder, shown once by the buy screen. */
    public final MutableLiveData<ValueHolder> mutableError = new MutableLiveData<>();
    public final LiveData<ValueHolder> error = mutableError;

    /**
     * purchased is replaced by every purchase check, while licensed changes only on a licence
     * answer. isPurchased ORs the two.
     */
    private boolean purchased;
    private boolean licensed;
    /**
     * Each check replaces this reference with a new checker.
     */
    private c_2 licenseChecker;

    public PurchaseManager(Context context, DevSettingsRepository devSettingsRepository) {
        this.context = context;
        this.devSettingsRepository = devSettingsRepository;
    }

    /**
     * A dontAllow answer with no purchase gives false; a purchase alone, or an allow with reason
     * 256, gives true.
     */
    public boolean isPurchased() {
        return purchased || licensed;
    }

    // Premium features (custom routines, ...) are those the purchase unlocks.
    public boolean isPremium() {
        return isPurchased();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // The cached price is posted before any store answer, so the buy screen has a value at
        // once.
        loadCachedPrice();
        startLicenseCheck();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (billingClient != null) {
            // A client cannot be used again after endConnection; the next licence answer builds a
            // new one.
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /** Asks the licence server about Play Pass; its answer (f/g/i below) comes later. */
    public void startLicenseCheck() {
        Log.d(LOG_TAG, "playPassLicensing: check");
        // Each call builds a new checker from the context, the package name, the device's
        // ANDROID_ID and the two constants above.
        licenseChecker = new c_2(context,
                new k(context, new a_2(SALT, context.getPackageName(),
                        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))),
                PUBLIC_KEY);
        // This object receives the answer through f, g or i.
        licenseChecker.f(this);
    }

    // allow: 256 is LICENSED
    @Override
    public void f(int reason) {
        Log.d(LOG_TAG, "playPassLicensing: allow " + reason);
        // Any other reason clears licensed, but billing still starts, so a purchase can still
        // unlock the app.
        licensed = reason == 256;
        startBillingConnection();
    }

    // applicationError: no answer about the licence, so no billing connection either
    @Override
    public void g(int errorCode) {
        // Both flags keep their values; until another answer comes, the buy screen sees only the
        // cached price.
        Log.d(LOG_TAG, "playPassLicensing: applicationError " + errorCode);
    }

    // dontAllow: 561 is NOT_LICENSED; the app can still be bought
    @Override
    public void i(int reason) {
        Log.d(LOG_TAG, "playPassLicensing: dontAllow " + reason);
        // A dontAllow with any other reason leaves licensed as it was.
        if (reason == 561) {
            licensed = false;
        }
        startBillingConnection();
    }

    private void startBillingConnection() {
        // A ready client is reused, so repeated licence answers do not open a second connection.
        if (billingClient != null && billingClient.isReady()) {
            return;
        }
        // This object receives purchase updates through setListener and the setup result through
        // startConnection.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d(LOG_TAG, "onBillingSetupFinished: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        // On any code other than OK an error dialog is posted and neither query runs, so the
        // cached price stays and the purchase state is not refreshed.
        if (billingResult.getResponseCode() != BillingResponseCode.OK) {
            mutableError.setValue(new ValueHolder(MessageDialogFactory.create(context.getString(R.string.dialog_title_error),
                    context.getString(R.string.dialog_message_unspecified_error), context.getString(R.string.ok))));
            return;
        }
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PRODUCT_ID).setProductType(BillingClient.ProductType.INAPP).build();
        // The product details arrive later in onProductDetailsResponse, while queryPurchases runs
        // at once.
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product)).build(), this);
        queryPurchases();
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only a client that still exists and is not ready reconnects; after onDestroy has cleared
        // it, a disconnect does nothing.
        if (billingClient != null && !billingClient.isReady()) {
            billingClient.startConnection(this);
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // A failed answer, a null list or an empty list leaves the price and the selected details
        // untouched.
        if (billingResult.getResponseCode() != BillingResponseCode.OK || productDetailsList == null || productDetailsList.isEmpty()) {
            Log.e(LOG_TAG, "onProductDetailsResponse: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
            return;
        }
        // Only one product is asked for.
        selectedProductDetails = productDetailsList.get(0);
        ProductDetails.OneTimePurchaseOfferDetails offer = selectedProductDetails.oneTimeOffer();
        // Without a one-time offer, nothing is posted or cached.
        if (offer != null) {
            mutablePrice.setValue(offer.getFormattedPrice());
            // loadCachedPrice reads this value on the next onCreate.
            context.getSharedPreferences("sh_pref_purchase", Context.MODE_PRIVATE).edit()
                    .putString("sh_pref_purchase_price", offer.getFormattedPrice()).apply();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.d(LOG_TAG, "onPurchasesUpdated: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        // The flow the buy screen started (loading) has ended, whatever its outcome.
        mutableLoading.setValue(new ValueHolder(false));
        switch (billingResult.getResponseCode()) {
            case BillingResponseCode.OK:
                // Only the purchases in this update are checked, so an OK update that does not
                // include all_settings sets purchased to false.
                processPurchases(purchases);
                break;
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                // The store holds the purchase: read it from there.
                queryPurchases();
                break;
            case BillingResponseCode.USER_CANCELED:
                Log.i(LOG_TAG, "onPurchasesUpdated: User canceled the purchase");
                break;
            // Other codes leave the purchase state as it was and show no dialog.
            default:
                break;
        }
    }

    private void queryPurchases() {
        // Before the licence answer there is no client, so the check does nothing and the state
        // stays as it was.
        if (billingClient == null) {
            return;
        }
        // The client's record of owned in-app purchases is read directly; a null list is handled
        // by processPurchases.
        processPurchases(billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList());
    }

    /** Only a completed ("PURCHASED") purchase of all_settings makes the app bought. */
    private void processPurchases(List<Purchase> purchases) {
        // bought replaces purchased at the end, so a check that finds no purchased all_settings
        // turns off an earlier true.
        boolean bought = false;
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                // A pending purchase has another state, so it unlocks nothing until the store
                // reports it as PURCHASED.
                if (PRODUCT_ID.equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    bought = true;
                    // Each matching purchase is acknowledged on every check, and the result is
                    // only logged.
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                            result -> Log.d(LOG_TAG, "acknowledgePurchase: " + result.getResponseCode()));
                }
            }
        }
        purchased = bought;
        // The posted value includes licensed: for example, licensed true with no purchase posts
        // true.
        mutablePurchaseResult.setValue(isPurchased());
    }

    private void loadCachedPrice() {
        SharedPreferences preferences = context.getSharedPreferences("sh_pref_purchase", Context.MODE_PRIVATE);
        // With nothing saved, the price posts as an empty string.
        mutablePrice.setValue(preferences.getString("sh_pref_purchase_price", ""));
    }
}
