package com.velrimex.morningroutines.ui;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import app.ondemand.OnDemandRoutineRepository;

import di.AppComponent;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import app.model.RoutineType;

import app.routine.RoutineRepository;
import app.routine.RoutineResourceMigration;
import app.routine.RoutineSeedMigration;

import com.velrimex.morningroutines.ui.flow.MainFlowActivity;
import com.velrimex.morningroutines.ui.widget.CustomFontTextView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.purchase.BaseActivity;
import app.purchase.EmptySuspendLambda;
import app.purchase.DeveloperOptionSupplier;
import app.purchase.ParentGateEntryPoint;
import app.purchase.PurchaseManager;

import app.countdown.MessageDialog;

import androidx.fragment.app.DialogFragment;

import java.time.LocalDate;
import java.time.MonthDay;
import java.util.Iterator;

import app.alarm.AnalyticsEvent;
import app.alarm.AnalyticsLogger;
import app.alarm.AppUtils;
import app.alarm.HolidayThemes;
import app.alarm.ScreenName;

import app.routine2.BaseViewModel;

import app.dialog.MessageDialogFactory;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import app.view.ViewFinder;

import kotlin.Pair;

import u2.HomeBinding;
import app.intent.IntentUtils;


/**
 * Start screen. It launches routines, results, rewards, settings and the store, shows the rate-us
 * prompt and a developer-options warning, and picks a seasonal background.
 */
public final class HomeActivity extends BaseActivity {
    public HomeBinding binding;
    public MessageDialog messageDialog;
    public AnalyticsLogger trackingHelper;
    public HolidayThemes homeBackgroundHelper;
    public PurchaseManager billingClient;
    public OnDemandRoutineRepository onDemandRoutinesRepository;
    public RoutineRepository routinesRepositoryNew;

    public HomeActivity() {
        Reflection.getOrCreateKotlinClass(BaseViewModel.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        AppComponent appComponent = AppUtils.getAppComponent(applicationContext);
        appComponent.preferenceStoreProvider.get();
        timerState = appComponent.timerStateProvider.get();
        this.trackingHelper = appComponent.analyticsLoggerProvider.get();
        this.homeBackgroundHelper = appComponent.holidayThemesProvider.get();
        this.billingClient = (PurchaseManager) appComponent.purchaseManagerProvider.get();
        this.onDemandRoutinesRepository = new OnDemandRoutineRepository(appComponent.databaseProvider.get(), appComponent.contextProvider.get());
        this.routinesRepositoryNew = appComponent.routineRepositoryProvider.get();
        PurchaseManager purchaseManager = this.billingClient;
        if (purchaseManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        // Registered before the layout is inflated, so the purchase manager follows this
        // activity's lifecycle even if a missing view makes onCreate throw below.
        getLifecycle().addObserver(purchaseManager);
        View view = getLayoutInflater().inflate(com.velrimex.morningroutines.R.layout.activity_home, null, false);
        // id of the view checked last, reported if it is missing
        int missingId = com.velrimex.morningroutines.R.id.bg_home_activity;
        // As in FaqActivity, missingId is set before each lookup so the thrown message names the
        // first absent view. Only the background layout and the root are kept; the other views are
        // only checked for presence.
        LinearLayout backgroundLayout = (LinearLayout) ViewFinder.findChildViewById(view, com.velrimex.morningroutines.R.id.bg_home_activity);
        if (backgroundLayout != null) {
            missingId = com.velrimex.morningroutines.R.id.btnDevSettings;
            if ((CustomFontTextView) ViewFinder.findChildViewById(view, com.velrimex.morningroutines.R.id.btnDevSettings) != null) {
                missingId = com.velrimex.morningroutines.R.id.btnRateUs;
                if ((CustomFontTextView) ViewFinder.findChildViewById(view, com.velrimex.morningroutines.R.id.btnRateUs) != null) {
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    missingId = com.velrimex.morningroutines.R.id.guideline_title_text_left;
                    if ((Guideline) ViewFinder.findChildViewById(view, com.velrimex.morningroutines.R.id.guideline_title_text_left) != null) {
                        missingId = com.velrimex.morningroutines.R.id.guideline_title_text_right;
                        if ((Guideline) ViewFinder.findChildViewById(view, com.velrimex.morningroutines.R.id.guideline_title_text_right)
                                != null) {
                            this.binding = new HomeBinding(22, backgroundLayout, rootLayout);
                            setContentView(rootLayout);
                            RoutineRepository routinesRepositoryNew = this.routinesRepositoryNew;
                            if (routinesRepositoryNew == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("routinesRepositoryNew");
                                throw null;
                            }
                            CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                            // The migration jobs are handed off here and onCreate continues
                            // without their results. The background chosen below does not depend
                            // on them.
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ioDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoutineSeedMigration(routinesRepositoryNew, null, 1));
                            OnDemandRoutineRepository onDemandRepository = this.onDemandRoutinesRepository;
                            if (onDemandRepository == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("onDemandRoutinesRepository");
                                throw null;
                            }
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ioDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoutineResourceMigration(onDemandRepository, null, 1));
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmptySuspendLambda(2, null, 0));
                            HomeBinding homeBinding = this.binding;
                            if (homeBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View background = homeBinding.backgroundLayout;
                            HolidayThemes holidayThemes = this.homeBackgroundHelper;
                            if (holidayThemes == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("homeBackgroundHelper");
                                throw null;
                            }
                            // Today's date in the system default time zone selects the background.
                            LocalDate date = LocalDate.now();
                            Intrinsics.checkNotNullExpressionValue(date, "now(...)");
                            // first theme whose date range matches today; year 0 marks a range repeated every year
                            Iterator iterator = holidayThemes.themes.iterator();
                            int backgroundRes;
                            // Each theme is Pair(drawable id, Pair(start, end)). The first match
                            // wins, so list order settles overlaps. When nothing matches, the
                            // stars background is used.
                            while (true) {
                                if (!iterator.hasNext()) {
                                    backgroundRes = com.velrimex.morningroutines.R.drawable.bg_home_stars;
                                    break;
                                }
                                Pair theme = (Pair) iterator.next();
                                Object dateRange = theme.getSecond();
                                Object drawableRes = theme.getFirst();
                                Pair range = (Pair) dateRange;
                                LocalDate start = (LocalDate) range.getFirst();
                                LocalDate end = (LocalDate) range.getSecond();
                                // When both ends have year 0, only month and day are compared,
                                // and both ends are excluded. A theme is skipped when today is on
                                // or before the start day or on or after the end day; when the end
                                // falls earlier in the year than the start, the range spans New
                                // Year and a day is skipped only when it is both.
                                if (start.getYear() == 0 && end.getYear() == 0) {
                                    MonthDay today = MonthDay.from(date), from = MonthDay.from(start), to = MonthDay.from(end);
                                    if (from.isAfter(to) ? !today.isAfter(from) && !today.isBefore(to)
                                            : !today.isAfter(from) || !today.isBefore(to)) {
                                        continue;
                                    }
                                    backgroundRes = ((Number) drawableRes).intValue();
                                } else {
                                    // Dated ranges exclude both ends. For example, a range from
                                    // day 10 to day 17 of one month matches days 11 through 16
                                    // only.
                                    if (!date.isAfter(start) || !date.isBefore(end)) {
                                        continue;
                                    }
                                    backgroundRes = ((Number) drawableRes).intValue();
                                }
                                break;
                            }
                            background.setBackgroundResource(backgroundRes);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The developer-options dialog is dismissed on pause. onResume builds a new one whenever
        // its conditions still hold.
        DialogFragment messageDialog = this.messageDialog;
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On the first resume the time is only stored. Later resumes open RateUsActivity once at
        // least 172800000 ms (48 h) have passed and fewer than 3 prompts are recorded, then store
        // the new time. Example: with the time stored at hour 0, a resume at hour 47 does nothing
        // and one at hour 48 opens the prompt.
        long lastShown = AppUtils.getPreferences(this).getLong("pref_last_time_rate_us_displayed", 0L);
        long shownCount = AppUtils.getPreferences(this).getLong("pref_rate_us_displayed_count", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        if (lastShown == 0L) {
            AppUtils.recordRateUsDisplayed(this, currentTimeMillis);
        } else if (currentTimeMillis - lastShown >= 172800000L && shownCount < 3L) {
            startActivity(new Intent(this, RateUsActivity.class));
            AppUtils.recordRateUsDisplayed(this, currentTimeMillis);
        }
        // The warning appears only when the system developer setting reads 1, it has not been
        // marked shown for this session, and the do-not-show flag is unset.
        boolean devOptionsEnabled = Settings.Secure.getInt(getContentResolver(), "development_settings_enabled", 0) == 1;
        boolean shownThisSession = AppUtils.getPreferences(this).getBoolean("pref_developer_option_dialog_shown_per_session", false);
        boolean doNotShowAnymore = AppUtils.getPreferences(this).getBoolean("pref_developer_option_dialog_do_not_show_anymore", false);
        if (devOptionsEnabled && !shownThisSession && !doNotShowAnymore) {
            String string = getString(com.velrimex.morningroutines.R.string.dialog_title_warning);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            MessageDialog dialog = MessageDialogFactory.create(string, getString(com.velrimex.morningroutines.R.string.developer_options_dialog_message),
                    getString(com.velrimex.morningroutines.R.string.developer_options_dialog_positive_button),
                    new DeveloperOptionSupplier(this, 0),
                    getString(com.velrimex.morningroutines.R.string.developer_options_dialog_negative_button),
                    new DeveloperOptionSupplier(this, 1));
            this.messageDialog = dialog;
            // Made non-cancelable on the fragment and, if it already exists, on its inner Dialog,
            // so back presses and outside taps do not close it.
            dialog.setCancelable(false);
            Dialog innerDialog = dialog.getDialog();
            if (innerDialog != null) {
                innerDialog.setCancelable(false);
            }
            DialogFragment messageDialog = this.messageDialog;
            if (messageDialog != null) {
                messageDialog.show(getSupportFragmentManager(), MessageDialog.TAG);
            }
        }
    }

    public final AnalyticsLogger getTrackingHelper() {
        AnalyticsLogger analyticsLogger = this.trackingHelper;
        if (analyticsLogger != null) {
            return analyticsLogger;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trackingHelper");
        return null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        String entryPointName;
        // Same rule as in FaqActivity: only request 1011 with result 3033 is handled, and a
        // missing URI is looked up as "Unknown".
        if (requestCode == 1011 && resultCode == 3033) {
            Uri dataUri;
            if (data == null || (dataUri = data.getData()) == null
                    || (entryPointName = dataUri.toString()) == null) {
                entryPointName = "Unknown";
            }
            // Ordinal 4 opens settings and ordinal 0 takes the store path. Both follow the
            // declaration order of ParentGateEntryPoint.
            int ordinal = ParentGateEntryPoint.valueOf(entryPointName).ordinal();
            if (ordinal == 4) {
                startActivity(new Intent(this, SettingsActivity.class));
            } else if (ordinal == 0) {
                AppUtils.recordRateUsDisplayed(this, System.currentTimeMillis());
                // The count is forced to 3, so the shownCount < 3 check in onResume never opens
                // RateUsActivity again.
                AppUtils.getPreferences(this).edit().putLong("pref_rate_us_displayed_count", 3L).apply();
                // When no store intent is found, a long toast is shown instead.
                if (IntentUtils.createRateAppIntent(this) != null) {
                    startActivity(IntentUtils.createRateAppIntent(this));
                } else {
                    Toast.makeText(this, com.velrimex.morningroutines.R.string.error_no_app_found_to_handle_this, Toast.LENGTH_LONG).show();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void onMorningClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AnalyticsLogger analyticsLogger = getTrackingHelper();
        Bundle bundle = BundleKt.bundleOf(new Pair<>("content", "Start Screen"), new Pair<>("content_type", "Morning Button Pressed"));
        FirebaseAnalytics.getInstance(analyticsLogger.context).logEvent("view_item", bundle);
        // Marks that a routine was started before MainFlowActivity opens. On-demand routines go to
        // RoutinesSettingsActivity without this call.
        AppUtils.markActivityStarted(this);
        Intent intent = new Intent(this, MainFlowActivity.class);
        intent.putExtra("routine_type", RoutineType.MORNING);
        startActivity(intent);
    }

    public final void onEveningClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AnalyticsLogger analyticsLogger = getTrackingHelper();
        Bundle bundle = BundleKt.bundleOf(new Pair<>("content", "Start Screen"), new Pair<>("content_type", "Evening Button Pressed"));
        FirebaseAnalytics.getInstance(analyticsLogger.context).logEvent("view_item", bundle);
        AppUtils.markActivityStarted(this);
        Intent intent = new Intent(this, MainFlowActivity.class);
        intent.putExtra("routine_type", RoutineType.EVENING);
        startActivity(intent);
    }

    public final void onDemandClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        getTrackingHelper().logViewItem(new Pair(ScreenName.START_SCREEN, AnalyticsEvent.ON_DEMAND_BUTTON_PRESSED));
        Intent intent = new Intent(this, RoutinesSettingsActivity.class);
        intent.putExtra("routine_type", RoutineType.ON_DEMAND);
        startActivity(intent);
    }

    public final void onResultsClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AnalyticsLogger analyticsLogger = getTrackingHelper();
        Bundle bundle = BundleKt.bundleOf(new Pair<>("content", "Start Screen"), new Pair<>("content_type", "Results Button Pressed"));
        FirebaseAnalytics.getInstance(analyticsLogger.context).logEvent("view_item", bundle);
        // Results open only after an activity has been started at least once. With
        // FLAG_ACTIVITY_SINGLE_TOP a ResultsActivity already on top is reused. Otherwise an
        // info dialog explains that there are no results yet.
        if (AppUtils.getPreferences(this).getBoolean("pref_has_activity_been_started_at_least_once", false)) {
            startActivity(new Intent(this, ResultsActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            return;
        }
        String string = getString(com.velrimex.morningroutines.R.string.title_results_info);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        MessageDialogFactory.create(string, getString(com.velrimex.morningroutines.R.string.msg_no_results_info),
                getString(com.velrimex.morningroutines.R.string.ok), null, null, null, 56).show(getSupportFragmentManager(), MessageDialog.TAG);
    }

    public final void onRateUsClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        getTrackingHelper().logViewItem(new Pair(ScreenName.START_SCREEN, AnalyticsEvent.RATE_US_BUTTON_PRESSED));
        // Rate-us and settings both go through ParentGateActivity with request code 1011.
        // onActivityResult then reads the entry point name from the returned data URI.
        Intent intent = new Intent(this, ParentGateActivity.class);
        intent.putExtra("PAREN_GATE_ENTRY_POINT_KEY", ParentGateEntryPoint.RateUs);
        startActivityForResult(intent, 1011);
    }

    public final void onRewardClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        getTrackingHelper().logViewItem(new Pair(ScreenName.START_SCREEN, AnalyticsEvent.REWARD_BUTTON_PRESSED));
        Intent intent = new Intent(this, RewardSettingsActivity.class);
        intent.putExtra("isFromSettings", false);
        startActivity(intent);
    }

    public final void onSettingsClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        getTrackingHelper().logViewItem(new Pair(ScreenName.START_SCREEN, AnalyticsEvent.SETTINGS_BUTTON_PRESSED));
        Intent intent = new Intent(this, ParentGateActivity.class);
        intent.putExtra("PAREN_GATE_ENTRY_POINT_KEY", ParentGateEntryPoint.Settings);
        startActivityForResult(intent, 1011);
    }

    public final void onBuyClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        getTrackingHelper().logViewItem(new Pair(ScreenName.START_SCREEN, AnalyticsEvent.BUY_BUTTON_PRESSED));
        startActivity(new Intent(this, BuyActivity.class));
    }

    public final void onFaqClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        getTrackingHelper().logViewItem(new Pair(ScreenName.START_SCREEN, AnalyticsEvent.QUESTIONS_BUTTON_PRESSED));
        startActivity(new Intent(this, FaqActivity.class));
    }
}
