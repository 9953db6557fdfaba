package app.purchase;

import kotlin.Unit;
import android.os.Bundle;

import com.velrimex.morningroutines.ui.ChildSettingsActivity;
import com.google.android.gms.internal.measurement.x7_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.alarm.AnalyticsLogger;
import app.alarm.AppUtils;
import app.analytics.BundleEvents;

/**
 * Action for the theme chooser: type 0 selects the girl theme, and any other value selects the boy
 * theme. Both log a view_item event on the Selected Theme Screen before saving.
 */
public final class ChildThemeSupplier implements f9.Function0 {
    public final int type;

    public final ChildSettingsActivity activity;

    public ChildThemeSupplier(final ChildSettingsActivity childSettingsActivity, final int type) {
        this.type = type;
        this.activity = childSettingsActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                final AnalyticsLogger trackingHelper = this.activity.getTrackingHelper();
                final Bundle bundle = BundleEvents.bundleOf(
                        "content",
                        "Settings - Selected Theme Screen",
                        "content_type",
                        "Girl Button Pressed");

                final x7_2 analytics = FirebaseAnalytics.getInstance(trackingHelper.context).a;
                analytics.getClass();
                BundleEvents.logEvent(analytics, null, "view_item", bundle, false);

                // The event is logged before the theme is saved, so the press is recorded even if
                // setSelectedTheme throws.
                AppUtils.setSelectedTheme(this.activity, ChildGender.GIRL);
                break;

            default:
                final AnalyticsLogger trackingHelper1 = this.activity.getTrackingHelper();
                final Bundle bundle1 = BundleEvents.bundleOf(
                        "content",
                        "Settings - Selected Theme Screen",
                        "content_type",
                        "Boy Button Pressed");

                final x7_2 analytics1 = FirebaseAnalytics.getInstance(trackingHelper1.context).a;
                analytics1.getClass();
                BundleEvents.logEvent(analytics1, null, "view_item", bundle1, false);

                // Any type other than 0 lands here, so an unexpected type silently selects the boy
                // theme.
                AppUtils.setSelectedTheme(this.activity, ChildGender.BOY);
                break;
        }

        return Unit.INSTANCE;
    }
}
