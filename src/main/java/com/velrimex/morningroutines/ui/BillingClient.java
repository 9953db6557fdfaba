/*
 * Connects Google Play Billing and a Play Pass licence response for the single in-app product
 * "all_settings", and publishes the results as LiveData for the UI. A lifecycle owner drives it.
 * On create it loads the cached price, builds the licence objects and opens a billing connection.
 * Once setup succeeds it fetches the product details and the existing purchases. Price, purchased
 * flag, error dialogs and a purchase-in-progress flag flow out through LiveData. Every path that
 * sets the purchased flag to true copies the licence result held in licensed, and on destroy the
 * billing connection is closed.
 */
package com.velrimex.morningroutines.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.velrimex.morningroutines.R;

import app.alarm.ValueHolder;
import app.purchase.PurchaseManager;
import app.countdown.MessageDialog;
import app.dialog.MessageDialogFactory;

import b.b.a.d.a.a_2;
import b.b.a.d.a.c_2;
import b.b.a.d.a.d_2;
import b.b.a.d.a.k;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * All asynchronous results land on this one object and its shared fields: it is its own
 * billing-update, connection-state and product-details listener, and as the d_2 implementation its
 * f, g and i methods receive the licence responses.
 */
public final class BillingClient implements LifecycleObserver,
        PurchasesUpdatedListener,
        BillingClientStateListener,
        SkuDetailsResponseListener,
        d_2
{
    // Salt and key of the licence check, shared with the current manager.
    private static final byte[] SALT = PurchaseManager.SALT;
    private static  String PUBLIC_KEY = PurchaseManager.PUBLIC_KEY;

    private static final String TAG = com.velrimex.morningroutines.ui.BillingClient.class.getSimpleName();

    public static final Companion Companion = new Companion();

    public static String getTag() {
        return TAG;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds the dialog from string resources and wires the buy-screen label to
         * OpenBuyScreenAction, so choosing that button opens BuyActivity.
         */
        public final void showUnlockDialog(FragmentActivity activity) {
            MessageDialog dialog = MessageDialogFactory.create(
                activity.getString(R.string.title_paid_content),
                activity.getString(R.string.msg_do_you_want_to_unlock),
                activity.getString(R.string.cancel),
                null,
                activity.getString(R.string.buy_screen_go_to),
                new OpenBuyScreenAction(activity)
            );
            dialog.show(activity.getSupportFragmentManager(), MessageDialog.TAG);
        }

        /**
         * A Kotlin Function0<Unit> so the dialog factory can call it; invoke must return
         * Unit.INSTANCE to satisfy that type.
         */
        private static final class OpenBuyScreenAction implements Function0<Unit> {
            private final FragmentActivity activity;

            OpenBuyScreenAction(FragmentActivity activity) {
                this.activity = activity;
            }

            @Override
            public Unit invoke() {
                startBuyActivity();
                return Unit.INSTANCE;
            }

            private void startBuyActivity() {
                activity.startActivity(new Intent(activity, BuyActivity.class));
            }
        }
    }

    private final Context context;
    /**
     * Created in startBillingConnection, so it is null until onCreate has run; launchBillingFlow
     * and the query methods dereference it and need onCreate to have happened first.
     */
    private com.android.billingclient.api.BillingClient billingClient;
    /**
     * Holds the first entry of a successful details query; launchBillingFlow returns early while
     * it is null.
     */
    private SkuDetails skuDetails = null;

    /**
     * Seeded from SharedPreferences on create, then replaced by the live price once the details
     * query answers.
     */
    private final MutableLiveData<String> priceData = new MutableLiveData<>();

    public final MutableLiveData<String> getPrice() {
        return priceData;
    }

    /**
     * purchased below is the same object, so writes to purchasedData are what getPurchased
     * observers see.
     */
    private final MutableLiveData<Boolean> purchasedData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> purchased = purchasedData;

    public final MutableLiveData<Boolean> getPurchased() {
        return purchased;
    }

    /**
     * Posted with postValue, which, unlike setValue, may be called from any thread.
     */
    private final MutableLiveData<ValueHolder> dialogData = new MutableLiveData<>();
    private final LiveData<ValueHolder> dialog = dialogData;

    public final LiveData<ValueHolder> getDialog() {
        return dialog;
    }

    /**
     * Holds true while a billing flow has been launched and false once onPurchasesUpdated reports
     * any result.
     */
    private final MutableLiveData<ValueHolder> purchaseStatusData = new MutableLiveData<>();
    private final MutableLiveData<ValueHolder> purchaseStatus = purchaseStatusData;

    public final MutableLiveData<ValueHolder> getPurchaseStatus() {
        return purchaseStatus;
    }

    private c_2 licenseChecker;
    /**
     * Starts false and changes only in f and i, so until an allowing licence response arrives
     * every purchased value set here is false.
     */
    private boolean licensed = false;

    public BillingClient(Context context) {
        this.context = context;
    }


    /*******************************************************************************
     * Private Functions
     ******************************************************************************/

    private boolean purchasesChanged(List<Purchase> purchases) {
        return false;
    }

    /**
     * Reads the value savePrice wrote under the same file and key, so observers get a price before
     * the billing query answers; a missing entry gives an empty string.
     */
    private void loadCachedPrice() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sh_pref_purchase",
            Context.MODE_PRIVATE);
        String price = sharedPreferences.getString("sh_pref_purchase_price", "");
        priceData.setValue(price != null ? price : "");
    }

    /**
     * Only purchases with SKU all_settings touch the flag, and each overwrites it, so with several
     * matches the last one wins. For example, one PURCHASED all_settings sets true if licensed is
     * true and false if it is false. A PENDING one sets false. A null or empty list sets false. A
     * list holding only other SKUs leaves the flag unchanged.
     */
    private void processPurchases(List<Purchase> purchases) {
        Log.d(TAG, "processPurchases: " + (purchases != null ? purchases.size() : null) + " purchase(s)");
        if (purchasesChanged(purchases)) {
            Log.d(TAG, "processPurchases: Purchase list has not changed");
            return;
        }
        if (purchases == null || purchases.isEmpty()) {
            purchasedData.setValue(false);
        } else {
            for (Purchase purchase : purchases) {
                Log.d(TAG, "processPurchases state: " + purchase.getPurchaseState() + " sku: " + purchase.getSku());
                if ("all_settings".equals(purchase.getSku())) {
                    switch (purchase.getPurchaseState()) {
                        case Purchase.PurchaseState.PENDING:
                            purchasedData.setValue(false);
                            break;
                        case Purchase.PurchaseState.PURCHASED:
                            purchasedData.setValue(licensed);
                            break;
                        case Purchase.PurchaseState.UNSPECIFIED_STATE:
                            purchasedData.setValue(false);
                            break;
                    }
                }
            }
            // Reached only for a non-empty list, after the flag is updated; every purchase in it
            // is acknowledged, pending ones included.
            acknowledgePurchases(purchases);
        }
    }

    public final boolean isPurchased() {
        // Only the Play Pass license decides; the stored purchase state is not taken into account.
        purchased.getValue();
        return licensed;
    }

    /**
     * Queries the cached INAPP purchases synchronously; a null list goes through processPurchases
     * as null, which sets purchased to false.
     */
    private void queryPurchases() {
        if (!billingClient.isReady()) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready");
        }
        Log.d(TAG, "queryPurchases: INAPP");
        Purchase.PurchasesResult result = billingClient.queryPurchases(SkuType.INAPP);
        if (result.getPurchasesList() == null) {
            Log.i(TAG, "queryPurchases: null purchase list");
            processPurchases(null);
        } else {
            processPurchases(result.getPurchasesList());
        }
    }

    /**
     * Asks only for all_settings; the answer arrives in onSkuDetailsResponse because this object
     * is passed as the listener.
     */
    private void querySkuDetails() {
        Log.d(TAG, "querySkuDetails");
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
            .setType(SkuType.INAPP)
            .setSkusList(Collections.singletonList("all_settings"))
            .build();

        billingClient.querySkuDetailsAsync(params, this);
    }

    /**
     * Persists the current price so loadCachedPrice can show it on the next create; apply writes
     * it asynchronously.
     */
    private void savePrice() {
        SharedPreferences.Editor editor = context.getSharedPreferences(
            "sh_pref_purchase",
            Context.MODE_PRIVATE
        ).edit();
        editor.putString("sh_pref_purchase_price", skuDetails != null ? skuDetails.getPrice() : null);
        editor.apply();
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            Log.i(TAG, "onSkuDetailsResponse: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
            // An OK response with an empty or null list changes nothing, so the cached price stays
            // and launchBillingFlow keeps returning early.
            if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                skuDetails = skuDetailsList.get(0);
                priceData.setValue(skuDetails.getPrice());
                savePrice();
            }
        } else {
            Log.e(TAG, "onSkuDetailsResponse: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        }
    }

    /***********************************************************************************************
     * Implementation of billing callbacks
     **********************************************************************************************/

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.d(TAG, "onPurchasesUpdated: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        // Clears the in-progress flag from launchBillingFlow for every response code,
        // cancellations and errors included, before the code is handled.
        purchaseStatusData.postValue(new ValueHolder(false));
        switch (billingResult.getResponseCode()) {
            case BillingResponseCode.OK:
                Log.d(TAG, "onPurchasesUpdated: null purchase list");
                processPurchases(purchases);
                break;
            case BillingResponseCode.USER_CANCELED:
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                break;
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                // An already-owned item is still reported through the licence result rather than
                // as a plain true.
                purchasedData.setValue(licensed);
                break;
            case BillingResponseCode.DEVELOPER_ERROR:
                Log.e(TAG,
                    "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The SKU product ID must match and the APK you " +
                            "are using must be signed with release keys."
                );
                break;
            default:
                break;
        }
    }

    /***********************************************************************************************
     * Implementation of play pass licensing callbacks
     **********************************************************************************************/

    @Override
    public void f(int reason) {
        // Any allowing code other than 256, such as 291, sets licensed back to false.
        Log.d(TAG, "playsPassLicensing: allow " + describeResponseCode(reason));
        // 256 is the LICENSED response code
        licensed = reason == 256;
    }

    @Override
    public void g(int errorCode) {
        // Only logs; licensed keeps whatever value it had.
        Log.d(TAG, "playsPassLicensing: response applicationError " + describeResponseCode(errorCode));
    }

    @Override
    public void i(int reason) {
        // Only code 561 clears licensed; other denying codes, such as 291, keep the previous
        // value.
        Log.d(TAG, "playsPassLicensing: response dontAllow " + describeResponseCode(reason));
        // 561 is the NOT_LICENSED response code
        if (reason == 561) {
            licensed = false;
        }
    }

    /***********************************************************************************************
     * Implementation of BillingClient callbacks
     **********************************************************************************************/

    @Override
    public void onBillingServiceDisconnected() {
        // Reconnects with this object as listener, so a successful reconnect runs
        // onBillingSetupFinished again and refreshes details and purchases.
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        // Any non-OK setup shows a generic error dialog and skips both queries, so the price stays
        // at the cached value and purchased is not updated.
        if (billingResult.getResponseCode() != BillingResponseCode.OK) {
            dialogData.postValue(new ValueHolder(
                MessageDialogFactory.create(context.getString(R.string.dialog_title_error),
                context.getString(R.string.dialog_message_unspecified_error),
                context.getString(R.string.ok),
                null,
                null,
                null)));
        } else {
            // The details query answers asynchronously, while queryPurchases processes the
            // purchases synchronously in the same call.
            querySkuDetails();
            queryPurchases();
        }
    }

    /**
     * A single shared instance with no state; each acknowledgement result is only logged.
     */
    private static final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
        static final AcknowledgeListener INSTANCE = new AcknowledgeListener();

        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            Log.d(getTag(), "acknowledgePurchase: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        }
    }

    /**
     * Sends one acknowledgement per purchase token, whatever the purchase's state or SKU.
     */
    private void acknowledgePurchases(List<Purchase> purchases) {
        Log.d(TAG, "acknowledgePurchase");
        for (Purchase purchase : purchases) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
            billingClient.acknowledgePurchase(params, AcknowledgeListener.INSTANCE);
        }
    }

    /**
     * Builds licenseChecker from the context, PUBLIC_KEY and an a_2 seeded with SALT, the package
     * name and the device's ANDROID_ID. It then calls its f with this object, whose f, g and i set
     * licensed.
     */
    private void initPlayPassLicensing() {
        Log.d(TAG, "playsPassLicensing: initialization");
        licenseChecker = new c_2(
            context,
            new k(context, new a_2(SALT, context.getPackageName(),
                Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID))),
            PUBLIC_KEY
        );
        licenseChecker.f(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // The cached price comes first so observers see a value at once. If purchases are
        // processed before any licence response, licensed is still false and purchased is set to
        // false.
        loadCachedPrice();
        initPlayPassLicensing();
        startBillingConnection();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        endConnection();
    }

    /**
     * Registers this object for purchase updates. The library requires enablePendingPurchases
     * before build, and it lets PENDING purchases reach processPurchases.
     */
    private void startBillingConnection() {
        billingClient = com.android.billingclient.api.BillingClient
            .newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build();
        if (!billingClient.isReady()) {
            Log.d(TAG, "BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }

    private void endConnection() {
        if (billingClient.isReady()) {
            Log.d(TAG, "BillingClient can only be used once -- closing connection");
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.endConnection();
        }
    }

    /**
     * Used only to label log lines; codes other than 256, 561 and 291 print as unknown.
     */
    private String describeResponseCode(int code) {
        switch (code) {
            case 256:
                return "LICENSED";
            case 561:
                return "NOT_LICENSED";
            case 291:
                return "RETRY";
            default:
                return "UNKNOWN RESPONSE CODE";
        }
    }

    /**
     * Returns without action until product details have arrived. Otherwise it posts true to
     * purchaseStatus before opening the Play purchase screen, and onPurchasesUpdated later posts
     * false. The launch result itself is only logged.
     */
    public final void launchBillingFlow(Activity activity) {
        if (!billingClient.isReady()) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready - after buy button pressed");
        }
        if (skuDetails == null) return;
        purchaseStatusData.postValue(new ValueHolder(true));
        SkuDetails details = skuDetails;
        if (details == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(details)
            .build();
        BillingResult responseCode = billingClient.launchBillingFlow(
            activity, billingFlowParams
        );
        Log.d(TAG, "launchBillingFlow: BillingResponse " + responseCode.getResponseCode() + " " + responseCode.getDebugMessage());
    }
}
