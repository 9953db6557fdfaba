/*
 * Shows the screen for buying the feature unlock and starts the purchase through a parent gate and
 * the Play Billing flow. onCreate inflates the layout, checks that every required view is present,
 * builds the ScreenBinding and subscribes to four PurchaseManager LiveData streams. A buy click
 * checks connectivity, logs an analytics event and opens ParentGateActivity with request code
 * 1011. When that activity returns result 3033, onActivityResult builds flow parameters from the
 * selected product details and launches billing. updateUnlockViews switches the screen between
 * locked, unlocked and hidden states, using the price field for the price line.
 */
package com.velrimex.morningroutines.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import app.alarm.AnalyticsLogger
import app.alarm.AppUtils
import app.alarm.ContextHolder
import app.alarm.ValueHolder
import app.countdown.MessageDialog
import app.purchase.BaseActivity
import app.purchase.BuyActivityCallback
import app.purchase.LiveDataObserverAdapter
import app.purchase.ParentGateEntryPoint
import app.purchase.PurchaseManager
import billing.ProductParams
import billing.ProgressOverlayBinding
import builders.ParamsBuilder
import com.velrimex.morningroutines.R
import com.velrimex.morningroutines.ui.widget.CustomFontTextView
import com.google.firebase.analytics.FirebaseAnalytics
import app.dev.DevSetting
import app.dev.DevSettingsRepository
import app.dialog.MessageDialogFactory
import flow.FlowParams
import updates.UpdateParams
import app.view.ViewFinder

class BuyActivity : BaseActivity() {

    /**
     * Set from the app component in onCreate, like the other lateinit fields here; reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var trackingHelper: AnalyticsLogger
    lateinit var billingClient: PurchaseManager
    lateinit var networkHelper: ContextHolder
    lateinit var devSettingsRepository: DevSettingsRepository
    /**
     * Assigned only after every required view is found, so it is never set if onCreate throws for
     * a missing view.
     */
    lateinit var binding: ScreenBinding
    /**
     * Read by updateUnlockViews: null or empty hides the price line, and any other value is
     * formatted into it.
     */
    var price: String? = null

    override fun onPause() {
        super.onPause()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val component = AppUtils.getAppComponent(applicationContext)
        component.preferenceStoreProvider.get()
        this.timerState = component.timerStateProvider.get()
        this.trackingHelper = component.analyticsLoggerProvider.get()
        // The provider's result is cast, so a provider returning any other type fails here with
        // ClassCastException.
        this.billingClient = component.purchaseManagerProvider.get() as PurchaseManager
        this.networkHelper = component.contextHolderProvider.get()
        this.devSettingsRepository = component.devSettingsRepositoryProvider.get()
        // Inflated with no parent and not attached, so the root only joins the window through
        // setContentView below.
        val root = layoutInflater.inflate(R.layout.activity_buy, null, false)
        // missingId always holds the ID being checked; when any lookup returns null, the nesting
        // is skipped and the method falls through to the throw at its end with that ID.
        var missingId = R.id.buy_unlock_text_view_1
        if (ViewFinder.findChildViewById<CustomFontTextView>(root, R.id.buy_unlock_text_view_1) != null) {
            missingId = R.id.buy_unlock_text_view_2
            if (ViewFinder.findChildViewById<CustomFontTextView>(root, R.id.buy_unlock_text_view_2) != null) {
                missingId = R.id.buy_unlock_text_view_3
                if (ViewFinder.findChildViewById<CustomFontTextView>(root, R.id.buy_unlock_text_view_3) != null) {
                    missingId = R.id.buy_unlock_text_view_4
                    if (ViewFinder.findChildViewById<CustomFontTextView>(root, R.id.buy_unlock_text_view_4) != null) {
                        missingId = R.id.buy_unlock_text_view_5
                        if (ViewFinder.findChildViewById<CustomFontTextView>(root, R.id.buy_unlock_text_view_5) != null) {
                            missingId = R.id.buy_unlock_text_view_6
                            if (ViewFinder.findChildViewById<CustomFontTextView>(root, R.id.buy_unlock_text_view_6) != null) {
                                missingId = R.id.buy_unlock_text_view_7
                                if (ViewFinder.findChildViewById<CustomFontTextView>(root, R.id.buy_unlock_text_view_7) != null) {
                                    missingId = R.id.buy_unlock_text_view_8
                                    if (ViewFinder.findChildViewById<CustomFontTextView>(root, R.id.buy_unlock_text_view_8) != null) {
                                        // The cast happens only after all eight text views are
                                        // found, and it throws ClassCastException if the layout
                                        // root is not a ConstraintLayout.
                                        val constraintLayout = root as ConstraintLayout
                                        missingId = R.id.guideline_already_purchased
                                        if (ViewFinder.findChildViewById<Guideline>(root, R.id.guideline_already_purchased) != null) {
                                            missingId = R.id.guideline_box_left
                                            if (ViewFinder.findChildViewById<Guideline>(root, R.id.guideline_box_left) != null) {
                                                missingId = R.id.guideline_box_right
                                                if (ViewFinder.findChildViewById<Guideline>(root, R.id.guideline_box_right) != null) {
                                                    missingId = R.id.msg_first
                                                    val msgFirst = ViewFinder.findChildViewById<CustomFontTextView>(root, R.id.msg_first)
                                                    if (msgFirst != null) {
                                                        missingId = R.id.msg_second
                                                        val msgSecond = ViewFinder.findChildViewById<CustomFontTextView>(root, R.id.msg_second)
                                                        if (msgSecond != null) {
                                                            missingId = R.id.progress_view
                                                            val progressView = ViewFinder.findChildViewById<View>(root, R.id.progress_view)
                                                            if (progressView != null) {
                                                                val progressWrapper = ProgressOverlayBinding(24, progressView as FrameLayout)
                                                                missingId = R.id.unlock_settings
                                                                val unlockSettings = ViewFinder.findChildViewById<CustomFontTextView>(root, R.id.unlock_settings)
                                                                if (unlockSettings != null) {
                                                                    missingId = R.id.unlock_settings_background
                                                                    if (ViewFinder.findChildViewById<ImageView>(root, R.id.unlock_settings_background) != null) {
                                                                        missingId = R.id.unlock_settings_bought
                                                                        val unlockSettingsBought = ViewFinder.findChildViewById<CustomFontTextView>(root, R.id.unlock_settings_bought)
                                                                        if (unlockSettingsBought != null) {
                                                                            // The binding is stored before the observers are
                                                                            // registered, and LiveData delivers values to them
                                                                            // only once the activity reaches at least the
                                                                            // started state.
                                                                            this.binding = ScreenBinding(constraintLayout, msgFirst, msgSecond, progressWrapper, unlockSettings, unlockSettingsBought, 6)
                                                                            setContentView(constraintLayout)
                                                                            val purchaseManager = this.billingClient
                                                                            // Each stream gets its own BuyActivityCallback, told
                                                                            // apart by the integer 0 to 3, and LiveData drops
                                                                            // these observers when the activity is destroyed.
                                                                            purchaseManager.price.observe(this, LiveDataObserverAdapter(BuyActivityCallback(this, 0)))
                                                                            purchaseManager.purchaseResult.observe(this, LiveDataObserverAdapter(BuyActivityCallback(this, 1)))
                                                                            purchaseManager.loading.observe(this, LiveDataObserverAdapter(BuyActivityCallback(this, 2)))
                                                                            purchaseManager.error.observe(this, LiveDataObserverAdapter(BuyActivityCallback(this, 3)))
                                                                            return
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if only msg_second is absent, missingId is R.id.msg_second and the message
        // carries that resource name.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // While the PREMIUM_APP developer setting is on, every resume forces the purchased state,
        // whatever the real purchase state is.
        if (this.devSettingsRepository.isEnabled(DevSetting.PREMIUM_APP)) {
            updateUnlockViews(true, true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1011 is the request code onBuyClick uses for ParentGateActivity, so this branch runs
        // only when that activity returns result 3033; all other results go straight to the super
        // call.
        if (requestCode == 1011 && resultCode == 3033) {
            val purchaseManager = this.billingClient
            val context = purchaseManager.context
            val tag = PurchaseManager.LOG_TAG
            val client = purchaseManager.billingClient
            // A null client gets no purchase: a license check starts and an error dialog, wrapped
            // in ValueHolder, is posted to mutableError.
            if (client == null) {
                Log.e(tag, "buyAllSettings: BillingClient is not initialized - probably PlayPass not licensed")
                purchaseManager.startLicenseCheck()
                val title = context.getString(R.string.dialog_title_error)
                val dialog = MessageDialogFactory.create(title, context.getString(R.string.dialog_message_retry_later), context.getString(R.string.ok))
                purchaseManager.mutableError.setValue(ValueHolder(dialog))
            } else {
                // A client that is not ready is only logged, and the flow below still runs.
                if (!client.isReady()) {
                    Log.e(tag, "buyAllSettings: BillingClient is not ready - after buy button pressed")
                }
                // With no selected product details, nothing is launched and no loading or error
                // value is posted.
                if (purchaseManager.selectedProductDetails != null) {
                    // Loading is set to true before the billing flow starts.
                    purchaseManager.mutableLoading.setValue(ValueHolder(true))
                    val builder = ParamsBuilder(18, false)
                    val productDetails = requireNotNull(purchaseManager.selectedProductDetails)
                    builder.productDetails = productDetails
                    // The offer token is copied only when both the one-time offer and its token
                    // are non-null; otherwise the builder keeps no token.
                    if (productDetails.oneTimeOffer() != null) {
                        val offerToken = productDetails.oneTimeOffer()!!.offerToken
                        if (offerToken != null) {
                            builder.offerToken = offerToken
                        }
                    }
                    // These checks enforce the builder's rules: product details are required, the
                    // list must not be empty and no entry may be null.
                    if (builder.productDetails == null) {
                        throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
                    }
                    val paramsList = ArrayList<ProductParams?>(listOf(ProductParams(builder)))
                    if (paramsList.isEmpty()) {
                        throw IllegalArgumentException("Details of the products must be provided.")
                    }
                    for (params in paramsList) {
                        if (params == null) {
                            throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                        }
                    }
                    val flowParams = FlowParams()
                    // The flag is true only when the first product's JSON has a non-empty
                    // packageName value.
                    flowParams.hasPackageName = !paramsList[0]!!.productDetails.json.optString("packageName").isEmpty()
                    // No old purchase and no external transaction id are set for this flow
                    val hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)
                    val noExternalTransaction = TextUtils.isEmpty(null)
                    if (hasOldPurchase && !noExternalTransaction) {
                        throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                    }
                    // The old-purchase check above never throws here, so the flow gets new update
                    // parameters, an empty SKU details list and the product parameter list.
                    flowParams.updateParams = UpdateParams(20)
                    flowParams.skuDetailsList = ArrayList()
                    flowParams.productParamsList = com.google.android.gms.internal.play_billing.t_2.k(paramsList)
                    // Only the immediate response code and debug message are logged here.
                    val result = client.launchBillingFlow(this, flowParams)
                    Log.d(tag, "buyAllSettings: BillingResponse " + result.responseCode + " " + result.debugMessage)
                }
            }
        }
        // Runs for every request and result code, after any billing handling above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back clicks take the same path as the system back action.
     */
    fun onBackClick(view: View) {
        onBackPressed()
    }

    fun onBuyClick(view: View) {
        // "connectivity" is the system service name for ConnectivityManager, looked up through the
        // networkHelper's context, not this activity.
        val connectivityManager = this.networkHelper.context.getSystemService("connectivity") as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // No active network (null) or a network that is not connected leads to the
        // internet-connection error dialog, and no gate is opened.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            val bundle = bundleOf("content" to "Unlock Features Buy Screen", "content_type" to "Buy Button Pressed")
            // The view_item event is logged with the content and content type fields before the
            // gate opens.
            FirebaseAnalytics.getInstance(this.trackingHelper.context).logEvent("view_item", bundle)
            val intent = Intent(this, ParentGateActivity::class.java)
            // The extra tells ParentGateActivity it was opened from the buy flow; its result comes
            // back to onActivityResult under request code 1011.
            intent.putExtra("PAREN_GATE_ENTRY_POINT_KEY", ParentGateEntryPoint.Buy)
            startActivityForResult(intent, 1011)
            return
        }
        val title = getString(R.string.dialog_title_error)
        MessageDialogFactory.create(title, getString(R.string.dialog_message_internet_connection), getString(R.string.ok))
            .show(supportFragmentManager, MessageDialog.TAG)
    }

    /**
     * visible=false hides the two views used by the other branches and leaves the message texts as
     * they are; visible=true picks the purchased or not-purchased layout.
     */
    fun updateUnlockViews(visible: Boolean, purchased: Boolean) {
        if (visible) {
            if (purchased) {
                // In the purchased state the view read as unlockSettings stays visible but is
                // disabled and not focusable, so it cannot start another purchase.
                val unlockSettings: View = this.binding.t as CustomFontTextView
                (this.binding.q as CustomFontTextView).text = getString(R.string.msg_unlocked_all_settings_first)
                (this.binding.r as CustomFontTextView).visibility = View.GONE
                unlockSettings.visibility = View.VISIBLE
                unlockSettings.isEnabled = false
                unlockSettings.setFocusable(false)
                (this.binding.u as CustomFontTextView).visibility = View.VISIBLE
            } else {
                val unlockSettings: View = this.binding.t as CustomFontTextView
                val msgSecond = this.binding.r as CustomFontTextView
                (this.binding.q as CustomFontTextView).text = getString(R.string.msg_unlock_all_settings_first)
                val knownPrice = this.price
                // For example, a price of "1.99" shows the price line formatted with
                // msg_for_only_price, while null or "" hides it.
                if (knownPrice == null || knownPrice.length == 0) {
                    msgSecond.visibility = View.GONE
                } else {
                    msgSecond.visibility = View.VISIBLE
                    msgSecond.text = getString(R.string.msg_for_only_price, this.price)
                }
                // In the not-purchased state the view is enabled and focusable again, which undoes
                // the purchased branch.
                unlockSettings.visibility = View.VISIBLE
                unlockSettings.isEnabled = true
                unlockSettings.setFocusable(true)
                (this.binding.u as CustomFontTextView).visibility = View.GONE
            }
        } else {
            (this.binding.t as CustomFontTextView).visibility = View.GONE
            (this.binding.u as CustomFontTextView).visibility = View.GONE
        }
    }
}
