package app.purchase;

import kotlin.jvm.internal.Intrinsics;
import android.os.Build;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.velrimex.morningroutines.ui.SettingsActivity;
import com.google.android.gms.internal.measurement.x7_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.alarm.AnalyticsLogger;
import app.alarm.AppUtils;
import app.alarm.PermissionHelper;
import app.analytics.BundleEvents;
import app.dialog.DialogUtils;

/**
 * Handles settings switches by type: 0 is background music, 1 is pause, 2 is autorun, 3 is
 * swiping, and any other value is the reminder. Every branch first logs a view_item event whose
 * content_type ends in "On" or "Off", and only then stores or applies the new state.
 */
public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final SettingsActivity activity;

    public SettingsToggleListener(SettingsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.type;
        SettingsActivity activity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                // Example: checking the music switch logs "Background Music Set To: On".
                String str = isChecked ? "On" : "Off";
                AnalyticsLogger trackingHelper = activity.getTrackingHelper();
                Bundle bundleEvents = BundleEvents.bundleOf(
                        "content",
                        "Settings - Main Screen",
                        "content_type",
                        "Background Music Set To: ".concat(str));
                x7_2 firebaseAnalytics = FirebaseAnalytics.getInstance(trackingHelper.context).a;
                firebaseAnalytics.getClass();
                BundleEvents.logEvent(firebaseAnalytics, null, "view_item", bundleEvents, false);
                // apply() writes to disk asynchronously, but readers in this process see the new
                // value at once.
                AppUtils.getPreferences(activity).edit().putBoolean("pref_is_background_music_enabled", isChecked).apply();

                break;
            case 1:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                String str1 = isChecked ? "On" : "Off";
                AnalyticsLogger trackingHelper1 = activity.getTrackingHelper();
                Bundle bundleEvents1 = BundleEvents.bundleOf(
                        "content",
                        "Settings - Main Screen",
                        "content_type",
                        "Pause Activity Set To: ".concat(str1));
                x7_2 firebaseAnalytics1 = FirebaseAnalytics.getInstance(trackingHelper1.context).a;
                firebaseAnalytics1.getClass();
                BundleEvents.logEvent(firebaseAnalytics1, null, "view_item", bundleEvents1, false);
                // The chosen value is saved before the premium check. A null billingClient
                // therefore ends this path with the value already stored.
                AppUtils.getPreferences(activity).edit().putBoolean("pref_is_pause_enabled", isChecked).apply();
                final PurchaseManager purchaseManager = activity.billingClient;
                if (purchaseManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }

                // Non-premium users may turn pause off but not on. In that case the stored value
                // is put back to false and the premium dialog shows. The switch widget itself is
                // not reset here, and the analytics event has already reported On.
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
                String str3 = isChecked ? "On" : "Off";
                AnalyticsLogger trackingHelper2 = activity.getTrackingHelper();
                Bundle bundleEvents2 = BundleEvents.bundleOf(
                        "content",
                        "Settings - Main Screen",
                        "content_type",
                        "Autorun Set To: ".concat(str3));
                x7_2 firebaseAnalytics2 = FirebaseAnalytics.getInstance(trackingHelper2.context).a;
                firebaseAnalytics2.getClass();
                BundleEvents.logEvent(firebaseAnalytics2, null, "view_item", bundleEvents2, false);
                // Autorun follows the same rule as pause: save first, then revert to false for a
                // non-premium user who turned it on.
                AppUtils.getPreferences(activity).edit().putBoolean("pref_is_auto_next_enabled", isChecked).apply();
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
                String str5 = isChecked ? "On" : "Off";
                AnalyticsLogger trackingHelper3 = activity.getTrackingHelper();
                Bundle bundleEvents3 = BundleEvents.bundleOf(
                        "content",
                        "Settings - Main Screen",
                        "content_type",
                        "Swiping Set To: ".concat(str5));
                x7_2 firebaseAnalytics3 = FirebaseAnalytics.getInstance(trackingHelper3.context).a;
                firebaseAnalytics3.getClass();
                BundleEvents.logEvent(firebaseAnalytics3, null, "view_item", bundleEvents3, false);
                // Swiping has no premium check, so the value is stored as chosen.
                AppUtils.getPreferences(activity).edit().putBoolean("pref_is_swipe_next_enabled", isChecked).apply();
                break;
            default:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                String str6 = isChecked ? "On" : "Off";
                AnalyticsLogger trackingHelper4 = activity.getTrackingHelper();
                Bundle bundleEvents4 = BundleEvents.bundleOf(
                        "content",
                        "Settings - Main Screen",
                        "content_type",
                        "Reminder Set To: ".concat(str6));
                x7_2 firebaseAnalytics4 = FirebaseAnalytics.getInstance(trackingHelper4.context).a;
                firebaseAnalytics4.getClass();
                BundleEvents.logEvent(firebaseAnalytics4, null, "view_item", bundleEvents4, false);
                // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU). On
                // older versions the switch value is applied directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (isChecked) {
                        final PermissionHelper permissionHelper = activity.requestPermissionHelper;
                        if (permissionHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("requestPermissionHelper");
                            throw null;
                        }
                        final androidx.activity.result.ActivityResultLauncher onPermissionResult = activity.requestPermissionLauncher;
                        Intrinsics.checkNotNullParameter(onPermissionResult, "requestPermissionLauncher");

                        final String[] permissions = new String[] { "android.permission.POST_NOTIFICATIONS" };
                        if (y1.t_2.g(permissionHelper.context, permissions[0]) == 0) {
                            // --- ПРАВА УЖЕ ЕСТЬ ---
                            activity.setReminderEnabled(true);
                            return;
                        }
                        // --- ПРАВА НЕ ПРЕДОСТАВЛЕНЫ ---
                        // Запускаем лаунчер, который показывает системный диалог
                        onPermissionResult.launch(permissions[0], null);
                    }
                    // This line is reached when the switch is turned off and also after a
                    // permission request has been started. A pending request therefore leaves the
                    // reminder off.
                    activity.setReminderEnabled(false);
                } else {
                    activity.setReminderEnabled(isChecked);
                }
                break;
        }
    }
}
