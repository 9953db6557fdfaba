/*
 * Zero-argument action for choosing a child theme in settings. It logs a view_item analytics event
 * naming the pressed button, then stores the theme through AppUtils.setSelectedTheme. Type 0 picks
 * the girl theme and every other type picks the boy theme.
 */
package app.purchase;

import kotlin.jvm.functions.Function0;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.Unit;
import android.os.Bundle;

import com.velrimex.morningroutines.ui.ChildSettingsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.alarm.AnalyticsLogger;
import app.alarm.AppUtils;

public final class ChildThemeSupplier implements Function0 {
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
                final AnalyticsLogger girlTrackingHelper = this.activity.getTrackingHelper();
                // Both branches send the same content value; only content_type tells girl from
                // boy. The event is logged before the theme is saved.
                final Bundle girlEvent = BundleKt.bundleOf(
                        new Pair<>("content", "Settings - Selected Theme Screen"),
                        new Pair<>("content_type", "Girl Button Pressed"));

                FirebaseAnalytics.getInstance(girlTrackingHelper.context).logEvent("view_item", girlEvent);

                AppUtils.setSelectedTheme(this.activity, ChildGender.GIRL);
                break;

            default:
                final AnalyticsLogger boyTrackingHelper = this.activity.getTrackingHelper();
                final Bundle boyEvent = BundleKt.bundleOf(
                        new Pair<>("content", "Settings - Selected Theme Screen"),
                        new Pair<>("content_type", "Boy Button Pressed"));

                FirebaseAnalytics.getInstance(boyTrackingHelper.context).logEvent("view_item", boyEvent);

                AppUtils.setSelectedTheme(this.activity, ChildGender.BOY);
                break;
        }

        // Always returns Unit; the logging and the stored theme are the only effects.
        return Unit.INSTANCE;
    }
}
