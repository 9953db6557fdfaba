/*
 * Collects the child's name during first-run setup. onCreate takes its dependencies from the app
 * component, inflates the layout and keeps the name field in a binding. onNextClick then reads
 * that field, stores a non-empty name under "pref_name", logs whether the name was changed and
 * moves on to SetChildImageActivity. onNextClick needs the binding and trackingHelper that
 * onCreate sets, and throws if either is still null.
 */
package com.velrimex.morningroutines.ui;

import app.view.ViewFinder;
import kotlin.Pair;
import androidx.core.os.BundleKt;
import kotlin.jvm.internal.Intrinsics;
import di.AppComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrimex.morningroutines.ui.widget.CustomFontEditTextView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.purchase.BaseActivity;

import app.alarm.AnalyticsLogger;
import app.alarm.AppUtils;

import u2.SetChildNameBinding;

public final class SetChildNameActivity extends BaseActivity {

    public SetChildNameBinding binding;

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
        // The layout is inflated without a parent and checked before setContentView, so a layout
        // lacking a required view fails here with a named error instead of failing later.
        View view = getLayoutInflater()
                .inflate(com.velrimex.morningroutines.R.layout.activity_set_child_name, null, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // missingId is advanced before each lookup, so the exception below names the first absent
        // view; for example, if kids_name is missing, the message ends with its resource name. The
        // guideline and tutorial_text are only checked for presence and are not kept.
        int missingId = com.velrimex.morningroutines.R.id.guideline_name_input_bottom;
        if (ViewFinder.findChildViewById(view, com.velrimex.morningroutines.R.id.guideline_name_input_bottom) != null) {
            missingId = com.velrimex.morningroutines.R.id.kids_name;
            CustomFontEditTextView nameInput = ViewFinder.findChildViewById(view,
                    com.velrimex.morningroutines.R.id.kids_name);
            if (nameInput != null) {
                missingId = com.velrimex.morningroutines.R.id.tutorial_text;
                if (ViewFinder.findChildViewById(view, com.velrimex.morningroutines.R.id.tutorial_text) != null) {
                    this.binding = new SetChildNameBinding(23, nameInput, layout);
                    setContentView(layout);
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void onNextClick(View view) {
        SetChildNameBinding nameBinding = this.binding;
        if (nameBinding != null) {
            // TextUtils.isEmpty only tests for null or zero length, so a name made only of spaces
            // is saved as typed.
            String childName = String.valueOf(nameBinding.nameInput.getText());
            if (!TextUtils.isEmpty(childName)) {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                AppUtils.getPreferences(this).edit().putString("pref_name", childName).apply();
                AnalyticsLogger analyticsLogger = this.trackingHelper;
                if (analyticsLogger != null) {
                    Bundle event = BundleKt.bundleOf(new Pair<>("content", "Child's Name Startup Screen"), new Pair<>("content_type", "Name Changed"));
                    FirebaseAnalytics.getInstance(analyticsLogger.context).logEvent("view_item", event);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("trackingHelper");
                    throw null;
                }
            } else {
                // With an empty field the stored name is left as it was; only the analytics label
                // differs, and the screen still advances below.
                AnalyticsLogger analyticsLogger = this.trackingHelper;
                if (analyticsLogger != null) {
                    Bundle event = BundleKt.bundleOf(new Pair<>("content", "Child's Name Startup Screen"), new Pair<>("content_type", "Name Not Changed"));
                    FirebaseAnalytics.getInstance(analyticsLogger.context).logEvent("view_item", event);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("trackingHelper");
                    throw null;
                }
            }
            // Finishing removes this screen from the back stack, so pressing Back on the image
            // screen doesn't return here.
            startActivity(new Intent(this, SetChildImageActivity.class));
            finish();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
