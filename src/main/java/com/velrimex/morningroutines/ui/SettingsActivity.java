/*
 * Shows the main settings screen: switches for background music, auto-next, swipe-next and pause,
 * a morning reminder row with a time and a switch, and click handlers that open child, reward and
 * routine settings or a factory-reset dialog. onCreate resolves dependencies, builds a
 * SettingsFaqBinding from the inflated views and attaches listeners. onResume re-reads every
 * switch from SharedPreferences and registers this activity as a preference listener, which
 * onPause removes, so preference changes made while the screen is visible show on the switches.
 * Reminder time changes arrive through onDurationSet.
 */
package com.velrimex.morningroutines.ui;

import app.view.ViewFinder;
import kotlin.Pair;
import androidx.core.os.BundleKt;
import kotlin.jvm.internal.Intrinsics;
import app.coroutine.DependencyFactory;

import di.AppComponent;

import a6.ActivityResultHandler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import app.model.RoutineType;

import app.routine.RoutineRepository;

import com.velrimex.morningroutines.ui.widget.CustomFontTextView;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NavUtils;

import app.purchase.BaseActivity;
import app.purchase.PurchaseManager;
import app.purchase.SettingsClickListener;
import app.purchase.SettingsToggleListener;

import app.countdown.DurationCallback;
import app.countdown.MessageDialog;

import app.alarm.AnalyticsEvent;
import app.alarm.AnalyticsLogger;
import app.alarm.AppUtils;
import app.alarm.PermissionHelper;
import app.alarm.ReminderScheduler;
import app.alarm.ScreenName;

import app.dialog.MessageDialogFactory;

import s.ReminderRowBinding;

public final class SettingsActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener, DurationCallback {
    /**
     * The only token onDurationSet accepts; any other value makes it throw.
     */
    private static final int TOKEN_DEFAULT = 2021;
    public AnalyticsLogger trackingHelper;
    public ReminderScheduler reminderScheduler;
    public PurchaseManager billingClient;
    public RoutineRepository routinesRepository;
    public PermissionHelper requestPermissionHelper;
    /**
     * Created in the constructor because registerForActivityResult has to be called before the
     * activity is created.
     */
    public final ActivityResultLauncher requestPermissionLauncher;

    /**
     * Holds the views found in onCreate; its generically named fields are cast to Switch,
     * ScrollView or ReminderRowBinding at each use, matching how onCreate fills them.
     */
    public SettingsFaqBinding binding;

    public SettingsActivity() {
        ActivityResultContract contract = new ActivityResultContracts.RequestPermission();
        requestPermissionLauncher = registerForActivityResult(contract, new ActivityResultHandler(6, this));
    }

    /**
     * The stored flag and the premium state must both hold for the switch to show on. For example,
     * a flag of true with isPremium() false shows the switch off, and the preference itself stays
     * as stored.
     */
    public final void updateAutoNextToggle() {
        Switch autoNextToggle = (Switch) getBinding().autoNextToggleOrPrivacyPolicy;
        SharedPreferences preferences = AppUtils.getPreferences(this);
        boolean checked = false;
        if (preferences.getBoolean("pref_is_auto_next_enabled", false)) {
            PurchaseManager purchaseManager = this.billingClient;
            if (purchaseManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            if (purchaseManager.isPremium()) {
                checked = true;
            }
        }
        autoNextToggle.setChecked(checked);
    }

    /**
     * Follows the same rule as updateAutoNextToggle, using "pref_is_pause_enabled".
     */
    public final void updatePauseToggle() {
        Switch pauseToggle = (Switch) getBinding().pauseToggleOrEmailButton;
        SharedPreferences preferences = AppUtils.getPreferences(this);
        boolean checked = false;
        if (preferences.getBoolean("pref_is_pause_enabled", false)) {
            PurchaseManager purchaseManager = this.billingClient;
            if (purchaseManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            if (purchaseManager.isPremium()) {
                checked = true;
            }
        }
        pauseToggle.setChecked(checked);
    }

    /**
     * Refreshes both parts of the reminder row from preferences: the switch from
     * "pref_is_reminder_enabled" and the label from the stored morning time, formatted by
     * AppUtils.formatClock.
     */
    public final void updateReminderRow() {
        ((ReminderRowBinding) getBinding().reminderRowOrVersionText).toggle.setChecked(AppUtils.getPreferences(this).getBoolean("pref_is_reminder_enabled", false));
        ((ReminderRowBinding) getBinding().reminderRowOrVersionText).time.setText(AppUtils.formatClock(AppUtils.getMorningReminderTime(this)));
    }

    /**
     * Persists the flag first and then tells the scheduler, so the stored value and the scheduled
     * reminder agree; it throws if onCreate hasn't set reminderScheduler.
     */
    public final void setReminderEnabled(boolean enabled) {
        AppUtils.getPreferences(this).edit().putBoolean("pref_is_reminder_enabled", enabled).apply();
        ReminderScheduler reminderScheduler = this.reminderScheduler;
        if (reminderScheduler != null) {
            reminderScheduler.setReminderEnabled(enabled);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("reminderScheduler");
            throw null;
        }
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException when called before onCreate has built
     * the binding, so every view access in this class depends on onCreate having completed.
     */
    public final SettingsFaqBinding getBinding() {
        SettingsFaqBinding settingsBinding = this.binding;
        if (settingsBinding != null) {
            return settingsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final AnalyticsLogger getTrackingHelper() {
        AnalyticsLogger analyticsLogger = this.trackingHelper;
        if (analyticsLogger != null) {
            return analyticsLogger;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trackingHelper");
        throw null;
    }

    /**
     * Receives the chosen time for the given token; choosing a time also turns the reminder on.
     */
    @Override
    public final void onDurationSet(int token, long time) {
        if (token == TOKEN_DEFAULT) {
            // apply() changes the in-memory preferences at once, so the reads below already see
            // the new time and the true flag.
            AppUtils.getPreferences(this).edit().putLong("pref_morning_reminder_time", time).apply();
            ((ReminderRowBinding) getBinding().reminderRowOrVersionText).time.setText(AppUtils.formatClock(time));
            AppUtils.getPreferences(this).edit().putBoolean("pref_is_reminder_enabled", true).apply();
            ((ReminderRowBinding) getBinding().reminderRowOrVersionText).toggle.setChecked(AppUtils.getPreferences(this).getBoolean("pref_is_reminder_enabled", false));
            ReminderScheduler reminderScheduler = this.reminderScheduler;
            if (reminderScheduler != null) {
                // The flag is read back from preferences rather than passed as true, which keeps
                // the scheduler in step with what is stored.
                reminderScheduler.setReminderEnabled(AppUtils.getPreferences(this).getBoolean("pref_is_reminder_enabled", false));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("reminderScheduler");
                throw null;
            }
        } else {
            throw new IllegalArgumentException("Unsupported token#" + token);
        }
    }

    public final void onChildSettingsClick(View view) {
        getTrackingHelper().logViewItem(new kotlin.Pair(ScreenName.SETTINGS_SCREEN, AnalyticsEvent.CHILD_SETTINGS_PRESSED));
        startActivity(new Intent(this, ChildSettingsActivity.class));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        AppComponent component = AppUtils.getAppComponent(applicationContext);
        component.timerStateProvider.get();
        this.preferenceStore = component.preferenceStoreProvider.get();
        this.trackingHelper = component.analyticsLoggerProvider.get();
        this.reminderScheduler = component.reminderSchedulerProvider.get();
        // The purchase manager is needed by updateAutoNextToggle and updatePauseToggle to check
        // the premium state.
        this.billingClient = (PurchaseManager) component.purchaseManagerProvider.get();
        this.routinesRepository = component.routineRepositoryProvider.get();
        this.requestPermissionHelper = component.permissionHelperProvider.get();
        // missingId tracks the view currently being looked up, so the exception at the end names
        // the first missing one; if back_title is absent, for example, the message names
        // back_title.
        View view = getLayoutInflater().inflate(com.velrimex.morningroutines.R.layout.activity_settings, null, false);
        int missingId = com.velrimex.morningroutines.R.id.auto_next_toggle;
        Switch autoNextToggle = ViewFinder.findChildViewById(view, com.velrimex.morningroutines.R.id.auto_next_toggle);
        if (autoNextToggle != null) {
            missingId = com.velrimex.morningroutines.R.id.back_title;
            if (ViewFinder.findChildViewById(view, com.velrimex.morningroutines.R.id.back_title) != null) {
                missingId = com.velrimex.morningroutines.R.id.background_music_toggle;
                Switch backgroundMusicToggle = ViewFinder.findChildViewById(view, com.velrimex.morningroutines.R.id.background_music_toggle);
                if (backgroundMusicToggle != null) {
                    // The layout's root is a ScrollView, and it becomes the content view.
                    ScrollView rootView = (ScrollView) view;
                    missingId = com.velrimex.morningroutines.R.id.pause_toggle;
                    Switch pauseToggle = ViewFinder.findChildViewById(view, com.velrimex.morningroutines.R.id.pause_toggle);
                    // The label lets a missing swipe toggle jump out with missingId already set to
                    // its id and reach the outer exception.
                    checkViews: {
                        if (pauseToggle != null) {
                            missingId = com.velrimex.morningroutines.R.id.reminder_row;
                            View reminderRow = ViewFinder.findChildViewById(view, com.velrimex.morningroutines.R.id.reminder_row);
                            if (reminderRow != null) {
                                RelativeLayout reminderLayout = (RelativeLayout) reminderRow;
                                // Views inside the reminder row are searched within the row and
                                // tracked in missingRowId, so the throw below reports their
                                // absence against the row.
                                int missingRowId = com.velrimex.morningroutines.R.id.reminder_time;
                                CustomFontTextView reminderTime = ViewFinder.findChildViewById(reminderRow,
                                        com.velrimex.morningroutines.R.id.reminder_time);
                                if (reminderTime != null) {
                                    missingRowId = com.velrimex.morningroutines.R.id.reminder_toggle;
                                    Switch reminderToggle = ViewFinder.findChildViewById(reminderRow,
                                            com.velrimex.morningroutines.R.id.reminder_toggle);
                                    if (reminderToggle != null) {
                                        // Built only once both row views exist; missingId then
                                        // moves on to the swipe toggle.
                                        ReminderRowBinding reminderBinding = new ReminderRowBinding(reminderLayout, reminderTime, reminderToggle, 15);
                                        missingId = com.velrimex.morningroutines.R.id.swipe_next_activity_toggle;
                                        Switch swipeNextToggle = ViewFinder.findChildViewById(view,
                                                com.velrimex.morningroutines.R.id.swipe_next_activity_toggle);
                                        if (swipeNextToggle != null) {
                                            SettingsFaqBinding settingsBinding = new SettingsFaqBinding();
                                            settingsBinding.rootOrBackButton = rootView;
                                            settingsBinding.autoNextToggleOrPrivacyPolicy = autoNextToggle;
                                            settingsBinding.musicToggleOrFaqButton = backgroundMusicToggle;
                                            settingsBinding.pauseToggleOrEmailButton = pauseToggle;
                                            settingsBinding.reminderRowOrVersionText = reminderBinding;
                                            settingsBinding.swipeNextToggleOrWebView = swipeNextToggle;
                                            this.binding = settingsBinding;
                                            // The content view is set before listeners and checked
                                            // states are applied, and each switch is then read
                                            // back through getBinding().
                                            setContentView((ScrollView) getBinding().rootOrBackButton);
                                            ReminderRowBinding reminderViews = (ReminderRowBinding) getBinding().reminderRowOrVersionText;
                                            reminderViews.time.setText(AppUtils.formatClock(AppUtils.getMorningReminderTime(this)));
                                            reminderViews.row.setOnClickListener(new SettingsClickListener(this, 0));
                                            Switch reminderSwitch = reminderViews.toggle;
                                            // The reminder listener is attached before setChecked,
                                            // so restoring a stored true flag reaches that
                                            // listener as a change; the music switch below is set
                                            // first and gets its listener afterwards.
                                            reminderSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 4));
                                            reminderSwitch.setChecked(AppUtils.getPreferences(this).getBoolean("pref_is_reminder_enabled", false));
                                            Switch musicSwitch = (Switch) getBinding().musicToggleOrFaqButton;
                                            musicSwitch.setChecked(AppUtils.isBackgroundMusicEnabled(this));
                                            musicSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 0));
                                            Switch autoNextSwitch = (Switch) getBinding().autoNextToggleOrPrivacyPolicy;
                                            // Here auto-next is shown from the stored flag alone;
                                            // onResume then applies the premium check through
                                            // updateAutoNextToggle.
                                            autoNextSwitch.setChecked(AppUtils.getPreferences(this).getBoolean("pref_is_auto_next_enabled", false));
                                            autoNextSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 2));
                                            Switch swipeNextSwitch = (Switch) getBinding().swipeNextToggleOrWebView;
                                            // Swipe-next defaults to true when unset, while every
                                            // other flag on this screen defaults to false.
                                            swipeNextSwitch.setChecked(AppUtils.getPreferences(this).getBoolean("pref_is_swipe_next_enabled", true));
                                            swipeNextSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 3));
                                            Switch pauseSwitch = (Switch) getBinding().pauseToggleOrEmailButton;
                                            pauseSwitch.setChecked(AppUtils.getPreferences(this).getBoolean("pref_is_pause_enabled", false));
                                            pauseSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 1));
                                            return;
                                        }
                                        // Leaves the labelled block with missingId naming
                                        // swipe_next_activity_toggle.
                                        break checkViews;
                                    }
                                }
                                // Reached when reminder_time or reminder_toggle is missing from
                                // the row.
                                String resourceName = reminderRow.getResources().getResourceName(missingRowId);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        }
                    }
                }
            }
        }
        // Reached when a top-level view is missing; missingId names it.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void onEveningActivitiesClick(View view) {
        getTrackingHelper().logViewItem(new kotlin.Pair(ScreenName.SETTINGS_SCREEN, AnalyticsEvent.EVENING_ACTIVITIES_PRESSED));
        Intent intent = new Intent(this, RoutinesSettingsActivity.class);
        // Morning and evening open the same RoutinesSettingsActivity and differ only in the
        // RoutineType passed in the "routine_type" extra.
        intent.putExtra("routine_type", RoutineType.EVENING);
        startActivity(intent);
    }

    public final void onFactoryResetClick(View view) {
        AnalyticsLogger logger = getTrackingHelper();
        Bundle event = BundleKt.bundleOf(new Pair<>("content", "Settings - Main Screen"), new Pair<>("content_type", "Reset to Factory Settings Button Pressed"));
        FirebaseAnalytics.getInstance(logger.context).logEvent("view_item", event);
        // Only the title is null-checked; the message and button labels go straight into the
        // dialog.
        String title = getString(com.velrimex.morningroutines.R.string.title_reset_to_factory);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        // The dialog is a fragment shown through the support fragment manager under
        // MessageDialog.TAG, and its reset action is the DependencyFactory bound to this activity.
        MessageDialogFactory.create(title, getString(com.velrimex.morningroutines.R.string.msg_reset_to_factory),
                getString(com.velrimex.morningroutines.R.string.cancel), null,
                getString(com.velrimex.morningroutines.R.string.reset), new DependencyFactory(12, this), 8).show(getSupportFragmentManager(), MessageDialog.TAG);
    }

    public final void onHomeClick(View view) {
        // Returns to the parent activity declared for this one, clearing the activities above it
        // in the task.
        NavUtils.navigateUpFromSameTask(this);
    }

    public final void onMorningActivitiesClick(View view) {
        getTrackingHelper().logViewItem(new kotlin.Pair(ScreenName.SETTINGS_SCREEN, AnalyticsEvent.MORNING_ACTIVITIES_PRESSED));
        Intent intent = new Intent(this, RoutinesSettingsActivity.class);
        intent.putExtra("routine_type", RoutineType.MORNING);
        startActivity(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This pairs with the registration in onResume, so the listener is active only while the
        // screen is in the foreground.
        AppUtils.getPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Changes made while paused were not delivered to this listener, so every switch is read
        // afresh below after registering.
        AppUtils.getPreferences(this).registerOnSharedPreferenceChangeListener(this);
        ((Switch) getBinding().musicToggleOrFaqButton).setChecked(AppUtils.isBackgroundMusicEnabled(this));
        updateAutoNextToggle();
        updatePauseToggle();
        ((Switch) getBinding().swipeNextToggleOrWebView).setChecked(AppUtils.getPreferences(this).getBoolean("pref_is_swipe_next_enabled", true));
        updateReminderRow();
    }

    public final void onRewardSettingsClick(View view) {
        getTrackingHelper().logViewItem(new kotlin.Pair(ScreenName.SETTINGS_SCREEN, AnalyticsEvent.REWARD_SETTINGS_PRESSED));
        Intent intent = new Intent(this, RewardSettingsActivity.class);
        // The "isFromSettings" extra marks this launch as coming from the settings screen.
        intent.putExtra("isFromSettings", true);
        startActivity(intent);
    }

    /**
     * Only the five toggle keys are handled; a null key or any other key, including the reminder
     * time, is ignored.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        if (key != null) {
            switch (key) {
                // The music switch reads AppUtils.isBackgroundMusicEnabled rather than the
                // preference directly, matching onCreate and onResume.
                case "pref_is_background_music_enabled":
                    ((Switch) getBinding().musicToggleOrFaqButton).setChecked(AppUtils.isBackgroundMusicEnabled(this));
                    break;
                case "pref_is_auto_next_enabled":
                    updateAutoNextToggle();
                    return;
                case "pref_is_reminder_enabled":
                    updateReminderRow();
                    return;
                case "pref_is_swipe_next_enabled":
                    ((Switch) getBinding().swipeNextToggleOrWebView).setChecked(AppUtils.getPreferences(this).getBoolean("pref_is_swipe_next_enabled", true));
                    return;
                case "pref_is_pause_enabled":
                    updatePauseToggle();
                    return;
                default:
                    break;
            }
        }
    }
}
