/*
 * Shows a rate-the-app screen whose second message line depends on which store name a fixed string
 * contains. The rate button logs an analytics event and opens ParentGateActivity for request 1011
 * with the RateUs entry point. Only when the gate answers with 3033 does onActivityResult record
 * the display time and store a count of 3. It then opens the rate intent and finishes this screen,
 * or shows a toast if no app can take that intent.
 */
package com.velrimex.morningroutines.ui;

import kotlin.jvm.internal.Intrinsics;
import app.alarm.AnalyticsEvent;
import app.alarm.AnalyticsLogger;
import app.alarm.AppUtils;
import app.alarm.ScreenName;
import app.databinding.ActivityRateUsBinding;
import di.AppComponent;
import app.intent.IntentUtils;
import app.purchase.BaseActivity;
import app.purchase.ParentGateEntryPoint;
import app.view.ViewFinder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

public final class RateUsActivity extends BaseActivity {
    /**
     * Set in onCreate from the app component and used when the rate button is pressed.
     */
    public AnalyticsLogger trackingHelper;
    public ActivityRateUsBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        AppComponent appComponent = AppUtils.getAppComponent(applicationContext);
        appComponent.timerStateProvider.get();
        this.preferenceStore = appComponent.preferenceStoreProvider.get();
        this.trackingHelper = appComponent.trackingHelperProvider.get();
        View view = getLayoutInflater().inflate(R.layout.activity_rate_us, null, false);
        // The inflated root must be a ConstraintLayout. It becomes both the binding root and the
        // content view.
        ConstraintLayout layout = (ConstraintLayout) view;
        // msg_second is the one view this screen requires. Without it, onCreate throws with its
        // resource name.
        CustomFontTextView msgSecondView = ViewFinder.findChildViewById(view, R.id.msg_second);
        if (msgSecondView == null) {
            String resourceName = view.getResources().getResourceName(R.id.msg_second);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = new ActivityRateUsBinding(layout, msgSecondView);
        setContentView(layout);
        // The fixed string is tested for store names in the order Amazon, Google, Huawei. The
        // first match sets the line's text and returns, and with no match the line is hidden.
        if ("xhdpiGoogle".contains("Amazon")) {
            ActivityRateUsBinding rateUsBinding = this.binding;
            if (rateUsBinding != null) {
                rateUsBinding.msgSecond.setText(
                        getString(R.string.msg_rate_us_second_line_amazon));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        if ("xhdpiGoogle".contains("Google")) {
            ActivityRateUsBinding rateUsBinding = this.binding;
            if (rateUsBinding != null) {
                rateUsBinding.msgSecond.setText(
                        getString(R.string.msg_rate_us_second_line));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        if ("xhdpiGoogle".contains("Huawei")) {
            ActivityRateUsBinding rateUsBinding = this.binding;
            if (rateUsBinding != null) {
                rateUsBinding.msgSecond.setText(
                        getString(R.string.msg_rate_us_second_line_huawei));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        ActivityRateUsBinding rateUsBinding = this.binding;
        if (rateUsBinding != null) {
            // GONE, not INVISIBLE, so the hidden line takes no space in the layout.
            rateUsBinding.msgSecond.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Takes a View as click handlers do, and passes the click on to back handling.
     */
    public final void onBackClick(View view) {
        onBackPressed();
    }

    public final void onRateUsClicked(View view) {
        AnalyticsLogger analyticsLogger = this.trackingHelper;
        if (analyticsLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackingHelper");
            throw null;
        }
        // The event is logged before the gate opens, so it is recorded even if the gate is then
        // cancelled.
        analyticsLogger.logViewItem(new kotlin.Pair(ScreenName.RATE_US_SCREEN, AnalyticsEvent.RATE_US_BUTTON_PRESSED));
        Intent intent = new Intent(this, ParentGateActivity.class);
        intent.putExtra("PAREN_GATE_ENTRY_POINT_KEY", ParentGateEntryPoint.RateUs);
        // 1011 ties the gate's result to the check in onActivityResult.
        startActivityForResult(intent, 1011);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and the gate's cancel code 3034 skip this block and only reach
        // super.
        if (requestCode == 1011 && resultCode == 3033) {
            long now = System.currentTimeMillis();
            AppUtils.recordRateUsDisplayed(this, now);
            // The count is set outright to 3, not incremented.
            AppUtils.getPreferences(this).edit().putLong("pref_rate_us_displayed_count", 3L).apply();
            Intent rateIntent = IntentUtils.createRateAppIntent(this);
            if (rateIntent != null) {
                startActivity(rateIntent);
                finish();
            } else {
                Toast.makeText(this, R.string.error_no_app_found_to_handle_this, Toast.LENGTH_LONG).show();
            }
        }
        // Called for every result, after any rate-us handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
