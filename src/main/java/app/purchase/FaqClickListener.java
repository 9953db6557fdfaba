/*
 * Click handler for the FAQ screen's buttons, chosen by type. Types 0 and 1 log a view_item event
 * and send the user through ParentGateActivity for a result, passing the action to unlock as a
 * ParentGateEntryPoint extra. Type 2 runs the activity's back handling. Any other type shows the
 * web view and loads the privacy policy page. OnBackPressedCallbacks holds the matching logic that
 * hides that web view on Back.
 */
package app.purchase;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.velrimex.morningroutines.ui.FaqActivity;
import com.velrimex.morningroutines.ui.ParentGateActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.alarm.AnalyticsLogger;

public final class FaqClickListener implements View.OnClickListener {
    public final int type;
    public final FaqActivity activity;

    public FaqClickListener(FaqActivity faqActivity, int type) {
        this.type = type;
        this.activity = faqActivity;
    }

    @Override
    public final void onClick(View view) {
        FaqActivity faqActivity = this.activity;
        switch (this.type) {
            case 0:
                // trackingHelper must be initialized; if it is not, nothing is logged and no gate
                // opens, because the click throws instead.
                final AnalyticsLogger faqLogger = faqActivity.trackingHelper;
                if (faqLogger != null) {
                    final Bundle faqEvent = BundleKt.bundleOf(
                            new Pair<>("content", "Question Screen"),
                            new Pair<>("content_type", "Faq Button Pressed"));
                    FirebaseAnalytics.getInstance(faqLogger.context).logEvent("view_item", faqEvent);

                    final Intent faqIntent = new Intent(faqActivity, ParentGateActivity.class);
                    // Both gated buttons use request code 1011, so the code alone does not tell
                    // Faq from EmailUs; the enum extra is what differs.
                    faqIntent.putExtra("PAREN_GATE_ENTRY_POINT_KEY", ParentGateEntryPoint.Faq);
                    faqActivity.startActivityForResult(faqIntent, 1011);

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("trackingHelper");
                    throw null;
                }

                break;
            case 1:
                final AnalyticsLogger emailLogger = faqActivity.trackingHelper;
                if (emailLogger != null) {
                    Bundle emailEvent = BundleKt.bundleOf(
                            new Pair<>("content", "Question Screen"),
                            new Pair<>("content_type", "Email Button Pressed"));
                    FirebaseAnalytics.getInstance(emailLogger.context).logEvent("view_item", emailEvent);

                    final Intent emailIntent = new Intent(faqActivity, ParentGateActivity.class);
                    emailIntent.putExtra("PAREN_GATE_ENTRY_POINT_KEY", ParentGateEntryPoint.EmailUs);
                    faqActivity.startActivityForResult(emailIntent, 1011);

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("trackingHelper");
                    throw null;
                }

                break;
            case 2:
                // Goes through onBackPressed rather than finish, so any callback registered with
                // the activity's back dispatcher runs first and can hide an open web view.
                faqActivity.onBackPressed();
                break;
            default:
                // The web view is made visible before the load starts. Both reads of webView throw
                // if it was never assigned.
                final View pageView = faqActivity.webView;
                if (pageView != null) {
                    pageView.setVisibility(View.VISIBLE);
                    final WebView webView = faqActivity.webView;
                    if (webView != null) {
                        webView.loadUrl("https://app.example/privacy_policy.html");

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
        }
    }
}
