/*
 * Switch handler for the settings screen's toggles, chosen by type: 0 is background music, 1
 * pause, 2 autorun, 3 swiping, and any other type the reminder. Each type first logs a view_item
 * event whose content_type ends in On or Off, then acts. Types 0 to 3 store the new state in a
 * boolean preference. Types 1 and 2 are premium features: for users without a purchase they roll
 * the preference back and show a premium dialog. The reminder type calls setReminderEnabled on the
 * activity instead, first checking the notification permission on newer Android versions.
 */
package app.purchase;

import android.Manifest;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import android.os.Build;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.velrimex.morningroutines.ui.SettingsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.alarm.AnalyticsLogger;
import app.alarm.AppUtils;
import app.alarm.PermissionHelper;
import app.dialog.DialogUtils;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final SettingsActivity activity;

    public SettingsToggleListener(SettingsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // The button itself is never read; the check only fails on a null button.
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                String musicState = isChecked ? "On" : "Off";
                AnalyticsLogger musicTrackingHelper = activity.getTrackingHelper();
                Bundle musicEvent = BundleKt.bundleOf(
                        new Pair<>("content", "Settings - Main Screen"),
                        new Pair<>("content_type", "Background Music Set To: ".concat(musicState)));
                FirebaseAnalytics.getInstance(musicTrackingHelper.context).logEvent("view_item", musicEvent);
                AppUtils.getPreferences(activity).edit().putBoolean("pref_is_background_music_enabled", isChecked).apply();

                break;
            case 1:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                String pauseState = isChecked ? "On" : "Off";
                AnalyticsLogger pauseTrackingHelper = activity.getTrackingHelper();
                Bundle pauseEvent = BundleKt.bundleOf(
                        new Pair<>("content", "Settings - Main Screen"),
                        new Pair<>("content_type", "Pause Activity Set To: ".concat(pauseState)));
                FirebaseAnalytics.getInstance(pauseTrackingHelper.context).logEvent("view_item", pauseEvent);
                // The preference is written before the premium check, so for a moment it holds
                // true even for a user who may not use the feature.
                AppUtils.getPreferences(activity).edit().putBoolean("pref_is_pause_enabled", isChecked).apply();
                final PurchaseManager purchaseManager = activity.billingClient;
                // An uninitialized billingClient throws here, after the write, so the preference
                // keeps the value just stored.
                if (purchaseManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }

                // Worked case: a non-premium user turns pause on. The log says On, the preference
                // goes true and then false, and the premium dialog opens; the switch widget is not
                // reset here. Turning it off, or being premium, keeps the written value and shows
                // no dialog.
                if (!purchaseManager.isPremium()) {
                    if (isChecked) {
                        AppUtils.getPreferences(activity)
                                .edit()
                                .putBoolean("pref_is_pause_enabled", false)
                                .apply();
                        final String str2 = PurchaseManager.LOG_TAG;
                        DialogUtils.showPremiumDialog(activity);
                    }
                }

                break;
            case 2:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                String autorunState = isChecked ? "On" : "Off";
                AnalyticsLogger autorunTrackingHelper = activity.getTrackingHelper();
                Bundle autorunEvent = BundleKt.bundleOf(
                        new Pair<>("content", "Settings - Main Screen"),
                        new Pair<>("content_type", "Autorun Set To: ".concat(autorunState)));
                FirebaseAnalytics.getInstance(autorunTrackingHelper.context).logEvent("view_item", autorunEvent);
                AppUtils.getPreferences(activity).edit().putBoolean("pref_is_auto_next_enabled", isChecked).apply();
                // Same gate as pause, also checked after the write: a non-premium user turning
                // autorun on ends with pref_is_auto_next_enabled false and sees the premium
                // dialog.
                final PurchaseManager billingClient2 = activity.billingClient;
                if (billingClient2 != null) {
                    if (!billingClient2.isPremium()) {
                        if (isChecked) {
                            AppUtils.getPreferences(activity)
                                    .edit()
                                    .putBoolean("pref_is_auto_next_enabled", false)
                                    .apply();
                            final String str4 = PurchaseManager.LOG_TAG;
                            DialogUtils.showPremiumDialog(activity);
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
                break;
            case 3:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                String swipingState = isChecked ? "On" : "Off";
                AnalyticsLogger swipingTrackingHelper = activity.getTrackingHelper();
                Bundle swipingEvent = BundleKt.bundleOf(
                        new Pair<>("content", "Settings - Main Screen"),
                        new Pair<>("content_type", "Swiping Set To: ".concat(swipingState)));
                FirebaseAnalytics.getInstance(swipingTrackingHelper.context).logEvent("view_item", swipingEvent);
                // Swiping has no premium gate, so any user can store either value.
                AppUtils.getPreferences(activity).edit().putBoolean("pref_is_swipe_next_enabled", isChecked).apply();
                break;
            default:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                String reminderState = isChecked ? "On" : "Off";
                AnalyticsLogger reminderTrackingHelper = activity.getTrackingHelper();
                Bundle reminderEvent = BundleKt.bundleOf(
                        new Pair<>("content", "Settings - Main Screen"),
                        new Pair<>("content_type", "Reminder Set To: ".concat(reminderState)));
                FirebaseAnalytics.getInstance(reminderTrackingHelper.context).logEvent("view_item", reminderEvent);
                // From Android 13 (API 33), posting notifications needs a runtime permission, so
                // turning the reminder on first checks it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (isChecked) {
                        final PermissionHelper permissionHelper = activity.requestPermissionHelper;
                        if (permissionHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("requestPermissionHelper");
                            throw null;
                        }
                        // The launcher comes from the activity and must be non-null; the helper is
                        // used only for its context in the permission check.
                        final ActivityResultLauncher requestPermissionLauncher = activity.requestPermissionLauncher;
                        Intrinsics.checkNotNullParameter(requestPermissionLauncher, "requestPermissionLauncher");

                        final String[] permissions = new String[] { Manifest.permission.POST_NOTIFICATIONS };
                        if (ContextCompat.checkSelfPermission(permissionHelper.context, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                            // The permission is already granted.
                            activity.setReminderEnabled(true);
                            return;
                        }
                        // Not granted yet: the launcher shows the system permission dialog.
                        requestPermissionLauncher.launch(permissions[0], null);
                    }
                    // Reached when the switch is turned off, or when it is turned on and the
                    // permission request has just been launched; in both cases the reminder is set
                    // off here.
                    activity.setReminderEnabled(false);
                } else {
                    // Below Android 13 no runtime permission is involved, and the switch state is
                    // applied directly.
                    activity.setReminderEnabled(isChecked);
                }
                break;
        }
    }
}
