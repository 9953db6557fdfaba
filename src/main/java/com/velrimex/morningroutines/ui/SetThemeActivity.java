/*
 * Lets the user pick a boy or girl theme at the start of setup. onSetThemeClicked maps the clicked
 * view's id to a ChildGender, logs it, stores it through AppUtils.setSelectedTheme and then opens
 * SetChildNameActivity. onCreate only resolves dependencies and sets the layout, but
 * logThemeSelected depends on the trackingHelper it sets.
 */
package com.velrimex.morningroutines.ui;

import kotlin.Pair;
import androidx.core.os.BundleKt;
import kotlin.jvm.internal.Intrinsics;
import di.AppComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velrimex.morningroutines.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.purchase.BaseActivity;
import app.purchase.ChildGender;

import app.alarm.AnalyticsLogger;
import app.alarm.AppUtils;

public final class SetThemeActivity extends BaseActivity {

    public AnalyticsLogger trackingHelper;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        AppComponent component = AppUtils.getAppComponent(applicationContext);
        component.timerStateProvider.get();
        this.preferenceStore = component.preferenceStoreProvider.get();
        this.trackingHelper = component.analyticsLoggerProvider.get();
        setContentView(R.layout.activity_set_theme);
    }

    public final void onSetThemeClicked(View view) {
        // A null view, or an id other than the two image buttons, selects no theme, yet the screen
        // still advances to the name step below.
        Integer viewId = null;
        if (view != null) {
            viewId = Integer.valueOf(view.getId());
        }
        if (viewId == null || viewId.intValue() != R.id.btn_image_boy) {
            if (viewId != null && viewId.intValue() == R.id.btn_image_girl) {
                ChildGender childGender = ChildGender.GIRL;
                logThemeSelected(childGender);
                AppUtils.setSelectedTheme(this, childGender);
            }
        } else {
            ChildGender childGender = ChildGender.BOY;
            logThemeSelected(childGender);
            AppUtils.setSelectedTheme(this, childGender);
        }
        startActivity(new Intent(this, SetChildNameActivity.class));
        finish();
    }

    public final void logThemeSelected(ChildGender childGender) {
        AnalyticsLogger analyticsLogger = this.trackingHelper;
        if (analyticsLogger != null) {
            // The event label is built from the enum constant, for example "Theme Set To: GIRL".
            Bundle event = BundleKt.bundleOf(new Pair<>("content", "Set Theme Screen"), new Pair<>("content_type", "Theme Set To: " + childGender.name()));
            FirebaseAnalytics.getInstance(analyticsLogger.context).logEvent("view_item", event);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("trackingHelper");
            throw null;
        }
    }
}
