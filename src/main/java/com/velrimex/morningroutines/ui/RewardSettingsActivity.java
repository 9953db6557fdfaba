/*
 * Runs the reward settings screen. It shows the stored target stars, the stars earned so far and
 * the reward text. Premium users can change the reward or the target, and other users get the
 * premium dialog. On creation it looks up each required view in order and throws a
 * NullPointerException naming the first missing id. It then keeps the labels in step with
 * SharedPreferences by reloading them in onResume and listening for changes only until onPause.
 * Target editing opens the nested ChooseTargetStarsFragment and passes the active routine count,
 * so stars and days convert at three stars per routine per day.
 */
package com.velrimex.morningroutines.ui;

import kotlin.Pair;
import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Reflection;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import app.alarm.AnalyticsLogger;
import app.alarm.AppUtils;
import app.alarm.FactoryFunction;
import app.animation.ChooseTargetStarsBinding;
import app.dialog.DialogUtils;
import app.countdown.InputDialog;
import app.countdown.MessageDialog;
import app.databinding.ButtonPanelBinding;
import di.AppComponent;
import app.flow.ActivityFlowStarter;
import app.fragment.BaseDialogFragment;
import app.dialog.MessageDialogFactory;
import app.purchase.BaseActivity;
import app.purchase.PurchaseManager;
import app.purchase.RewardSettingsClickListener;
import app.purchase.RewardSettingsSupplier;
import app.routine2.RoutineStateViewModel;
import app.sync.InputDialogResult;
import app.view.ViewFinder;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.ui.widget.CustomFontTextView;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Implements OnSharedPreferenceChangeListener itself, so the activity can be registered with the
 * app preferences while it is resumed.
 */
public final class RewardSettingsActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set in onCreate from the app component; the click handlers read it through getTrackingHelper
     * and use its context to log view_item events.
     */
    public AnalyticsLogger trackingHelper;
    /**
     * Set in onCreate; only its isPremium result is consulted, to choose between the editing
     * dialogs and the premium dialog.
     */
    public PurchaseManager billingClient;
    public ScreenBinding binding;
    /**
     * Read from the large_layout boolean resource; true shows the target picker as a floating
     * dialog, false adds it as a fragment laid over the content.
     */
    public boolean largeLayout;
    /**
     * ViewModelLazy creates the view model on the first getValue; its activeRoutineCount gives the
     * routine factor for every star-to-day conversion on this screen.
     */
    public final ViewModelLazy viewModel;

    /**
     * Edits the target number of stars in two linked controls: an exact count in the NumberPicker
     * and a number of days on the SeekBar, where one day is worth three stars per enabled routine.
     */
    public static final class ChooseTargetStarsFragment extends BaseDialogFragment implements NumberPicker.OnValueChangeListener, SeekBar.OnSeekBarChangeListener {
        /**
         * Copied from the fragment arguments in onCreate; it stays zero when no arguments were
         * set.
         */
        public int enabledRoutinesCount;
        public AnalyticsLogger trackingHelper;
        public ChooseTargetStarsBinding binding;

        @Override
        public final void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            BaseBundle arguments = getArguments();
            if (arguments != null) {
                this.enabledRoutinesCount = arguments.getInt("key_count_of_enabled_routines");
            }
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Context applicationContext = requireContext().getApplicationContext();
            this.trackingHelper = AppUtils.getAppComponent(applicationContext).analyticsLoggerProvider.get();
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // requestFeature has to run before the dialog
                    // window gets its content, which is why it happens here and not later.
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                }
            }
            View view = inflater.inflate(R.layout.fragment_choose_target_stars, container, false);
            // missingId is set to each id just before that id is looked up, so the exception at
            // the end names the first view that could not be found.
            int missingId = R.id.alertTitle;
            check: {
                if (ViewFinder.findChildViewById(view, R.id.alertTitle) != null) {
                    missingId = R.id.button_panel_layout;
                    View buttonPanelView = ViewFinder.findChildViewById(view, R.id.button_panel_layout);
                    if (buttonPanelView != null) {
                        // The buttons are looked up inside the panel, so a failure here reports
                        // missingButtonId through the panel's own resources.
                        int missingButtonId = R.id.button1;
                        CustomFontTextView button1 = ViewFinder.findChildViewById(buttonPanelView, R.id.button1);
                        if (button1 != null) {
                            missingButtonId = R.id.button2;
                            CustomFontTextView button2 = ViewFinder.findChildViewById(buttonPanelView, R.id.button2);
                            if (button2 != null) {
                                LinearLayout buttonPanelLayout = (LinearLayout) buttonPanelView;
                                ButtonPanelBinding buttonPanel = new ButtonPanelBinding(button1, button2);
                                missingId = R.id.contentPanel;
                                if (ViewFinder.findChildViewById(view, R.id.contentPanel) != null) {
                                    missingId = R.id.estimate_text;
                                    CustomFontTextView estimateText = ViewFinder.findChildViewById(view, R.id.estimate_text);
                                    if (estimateText != null) {
                                        missingId = R.id.maximum_estimate;
                                        CustomFontTextView maximumEstimate = ViewFinder.findChildViewById(view, R.id.maximum_estimate);
                                        if (maximumEstimate != null) {
                                            missingId = R.id.minimum_estimate;
                                            CustomFontTextView minimumEstimate = ViewFinder.findChildViewById(view, R.id.minimum_estimate);
                                            if (minimumEstimate != null) {
                                                missingId = R.id.number_of_stars;
                                                NumberPicker numberPicker = ViewFinder.findChildViewById(view, R.id.number_of_stars);
                                                if (numberPicker != null) {
                                                    missingId = R.id.number_of_stars_text;
                                                    CustomFontTextView numberOfStarsText = ViewFinder.findChildViewById(view, R.id.number_of_stars_text);
                                                    if (numberOfStarsText != null) {
                                                        missingId = R.id.parentPanel;
                                                        if (ViewFinder.findChildViewById(view, R.id.parentPanel) != null) {
                                                            missingId = R.id.seekBar;
                                                            SeekBar seekBar = ViewFinder.findChildViewById(view, R.id.seekBar);
                                                            if (seekBar != null) {
                                                                FrameLayout frameLayout;
                                                                // The layout root is cast to FrameLayout, so the
                                                                // root of fragment_choose_target_stars has to be a
                                                                // FrameLayout or a ClassCastException is thrown.
                                                                this.binding = new ChooseTargetStarsBinding(frameLayout = (FrameLayout) view, buttonPanel, estimateText, maximumEstimate, minimumEstimate, numberPicker, numberOfStarsText, seekBar);
                                                                return frameLayout;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when a view after the button panel is absent; the throw
                                // below then reports the id held in missingId.
                                break check;
                            }
                        }
                        // Reached only when button1 or button2 is missing from the panel.
                        throw new NullPointerException("Missing required view with ID: ".concat(buttonPanelView.getResources().getResourceName(missingButtonId)));
                    }
                }
            }
            // Reached when the title, the button panel or a view checked after the buttons is
            // missing; missingId says which.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        /**
         * Also fires for programmatic changes, but updateStars detaches this listener around its
         * own setProgress, so the two never call each other in a loop.
         */
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress p stands for (p + 1) * count * 3 stars. Example: 2 routines at progress 4
            // give 5 * 6 = 30 stars.
            // each progress step stands for one more day of routines
            updateStars((progress + 1) * this.enabledRoutinesCount * 3);
        }

        @Override
        public final void onResume() {
            // Runs after onViewCreated, so the stored target stars replace the value the picker
            // was first given from pref_current_stars.
            super.onResume();
            updateStars(AppUtils.getTargetStars(getContext()));
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Passes the picked count straight through; updateStars then moves the seek bar to the
         * matching day.
         */
        @Override
        public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            updateStars(newVal);
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            // The largest day count whose star total stays within the picker maximum of 2139.
            // Example: 2 routines give 2139 / 6 = 356 days, which is 2136 stars. The count must be
            // above zero, because integer division by zero throws ArithmeticException.
            int maxDays = 2139 / (this.enabledRoutinesCount * 3);
            ChooseTargetStarsBinding binding = this.binding;
            NumberPicker numberPicker = binding.numberOfStars;
            // NumberPicker moves any setValue outside 1..2139 into this range, so a stored value
            // of 0 is never displayed as 0.
            numberPicker.setMinValue(1);
            numberPicker.setMaxValue(2139);
            Context context = numberPicker.getContext();
            numberPicker.setValue(AppUtils.getPreferences(context).getInt("pref_current_stars", 0));
            numberPicker.setOnValueChangedListener(this);
            SeekBar seekBar = binding.seekBar;
            // Progress runs from 0 to maxDays - 1, so progress p means p + 1 days; with 356 days
            // the bar ends at 355.
            seekBar.setMax(maxDays - 1);
            seekBar.setOnSeekBarChangeListener(this);
            // The two end labels show the bar's range, from one day to maxDays days, each with the
            // day plural for its count.
            binding.minimumEstimate.setText(getResources().getQuantityString(R.plurals.plurals_day, 1, Integer.valueOf(1)));
            binding.maximumEstimate.setText(getResources().getQuantityString(R.plurals.plurals_day, maxDays, Integer.valueOf(maxDays)));
            CustomFontTextView saveButton = ((ButtonPanelBinding) this.binding.buttonPanel).button1;
            saveButton.setText(getString(R.string.save));
            // Both buttons use RewardSettingsClickListener, and the second argument tells them
            // apart: 0 for save and 1 for cancel.
            saveButton.setOnClickListener(new RewardSettingsClickListener(this, 0));
            CustomFontTextView cancelButton = ((ButtonPanelBinding) this.binding.buttonPanel).button2;
            cancelButton.setText(getString(R.string.cancel));
            cancelButton.setOnClickListener(new RewardSettingsClickListener(this, 1));
        }

        /**
         * Every change from the picker, the bar or onResume passes through here, so the picker,
         * the label, the estimate and the bar all agree on one star count.
         */
        public final void updateStars(int stars) {
            // Days are rounded up, so a partial day counts as a whole one. Example: 31 stars with
            // 2 routines give 31 / 6 = 5.17, which rounds to 6 days, so the bar moves to progress
            // 5.
            int days = (int) Math.ceil((double) (float) stars / (this.enabledRoutinesCount * 3));
            ChooseTargetStarsBinding binding = this.binding;
            // listeners are detached so that setting the value does not call back here
            NumberPicker numberPicker = binding.numberOfStars;
            numberPicker.setOnValueChangedListener(null);
            numberPicker.setValue(stars);
            numberPicker.setOnValueChangedListener(this);
            TextView numberOfStarsText = binding.numberOfStarsText;
            // getQuantityString without format arguments returns the plural text unformatted. The
            // placeholder and its following space are cut out, so only the words chosen for this
            // count remain, and the number itself is shown by the picker.
            String quantityString = getResources().getQuantityString(R.plurals.plurals_star, stars);
            numberOfStarsText.setText(quantityString.replace("%1$d ", ""));
            binding.estimateText.setText(getString(R.string.msg_estimate_in_days) + " " + days);
            SeekBar seekBar = binding.seekBar;
            seekBar.setOnSeekBarChangeListener(null);
            // Turns the 1-based day count into the 0-based progress; SeekBar.setProgress keeps the
            // value within 0..max.
            days--;
            seekBar.setProgress(days);
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    /**
     * Builds the lazy view model from the class reference plus three producers, passed in
     * ViewModelLazy's parameter order: store, factory, then creation extras.
     */
    public RewardSettingsActivity() {
        RewardSettingsSupplier rewardSettingsSupplier = new RewardSettingsSupplier(this, 0);
        FactoryFunction factoryFunction = new FactoryFunction(2, rewardSettingsSupplier);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RoutineStateViewModel.class), new FactoryFunction(0, this), factoryFunction, new FactoryFunction(1, this));
    }

    /**
     * Goes back through onBackPressed, the same path the system back key takes.
     */
    public final void onSettingsClick(View view) {
        onBackPressed();
    }

    /**
     * Logs the button press, then asks for confirmation; the reset itself is left to the
     * RewardSettingsSupplier handed to the dialog.
     */
    public final void onStarsAchievedResetClick(View view) {
        AnalyticsLogger logger = getTrackingHelper();
        Bundle event = BundleKt.bundleOf(new Pair<>("content", "Settings - Reward Screen"), new Pair<>("content_type", "Reset Button Pressed"));
        FirebaseAnalytics.getInstance(logger.context).logEvent("view_item", event);
        String title = getString(R.string.title_achieved_stars_count_reset);
        MessageDialogFactory.create(title, getString(R.string.msg_achieved_stars_count_reset), getString(R.string.cancel), null, getString(R.string.reset_stars), new RewardSettingsSupplier(this, 1), 8).show(getSupportFragmentManager(), MessageDialog.TAG);
    }

    /**
     * Premium users get an input dialog prefilled with the current reward, and its result goes to
     * an InputDialogResult. Other users only get the premium dialog. Each branch logs a view_item
     * event naming what happened.
     */
    public final void onRewardSettingClick(View view) {
        PurchaseManager purchaseManager = this.billingClient;
        if (purchaseManager.isPremium()) {
            AnalyticsLogger logger = getTrackingHelper();
            Bundle event = BundleKt.bundleOf(new Pair<>("content", "Settings - Reward Screen"), new Pair<>("content_type", "Reward Changed"));
            FirebaseAnalytics.getInstance(logger.context).logEvent("view_item", event);
            String title = getString(R.string.title_kids_reward);
            InputDialog.newInstance(title, AppUtils.getReward(this), getString(R.string.cancel), getString(R.string.ok), new InputDialogResult(3, this)).show(getSupportFragmentManager(), InputDialog.TAG);
            return;
        }
        AnalyticsLogger logger = getTrackingHelper();
        Bundle event = BundleKt.bundleOf(new Pair<>("content", "Settings - Reward Screen"), new Pair<>("content_type", "Reward Button Pressed - Not Paid - Showing Buy Modal Window"));
        FirebaseAnalytics.getInstance(logger.context).logEvent("view_item", event);
        String tag = PurchaseManager.TAG;
        DialogUtils.showPremiumDialog(this);
    }

    /**
     * Both premium branches put the current active routine count into the fragment arguments,
     * since the fragment needs it for every star-to-day conversion.
     */
    public final void onTargetStarsForRewardClick(View view) {
        PurchaseManager purchaseManager = this.billingClient;
        if (purchaseManager.isPremium()) {
            AnalyticsLogger logger = getTrackingHelper();
            Bundle event = BundleKt.bundleOf(new Pair<>("content", "Settings - Reward Screen"), new Pair<>("content_type", "Target Number Of Stars Button Pressed"));
            FirebaseAnalytics.getInstance(logger.context).logEvent("view_item", event);
            ViewModelLazy viewModel = this.viewModel;
            // On large layouts the fragment is shown as a dialog, tagged with its class's simple
            // name.
            if (this.largeLayout) {
                int enabledRoutinesCount = ((Number) ((RoutineStateViewModel) viewModel.getValue()).activeRoutineCount.getValue()).intValue();
                ChooseTargetStarsFragment fragment = new ChooseTargetStarsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("key_count_of_enabled_routines", enabledRoutinesCount);
                fragment.setArguments(bundle);
                fragment.show(getSupportFragmentManager(), ChooseTargetStarsFragment.class.getSimpleName());
                return;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            int enabledRoutinesCount = ((Number) ((RoutineStateViewModel) viewModel.getValue()).activeRoutineCount.getValue()).intValue();
            Fragment fragment = new ChooseTargetStarsFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("key_count_of_enabled_routines", enabledRoutinesCount);
            fragment.setArguments(arguments);
            // Otherwise the fragment is added into android.R.id.content over the screen and put on
            // the back stack, so the back key removes it and returns here.
            transaction.add(android.R.id.content, fragment, null);
            transaction.addToBackStack(null);
            transaction.commit();
            return;
        }
        AnalyticsLogger logger = getTrackingHelper();
        Bundle event = BundleKt.bundleOf(new Pair<>("content", "Settings - Reward Screen"), new Pair<>("content_type", "Target Number Of Stars Button Pressed - Not Paid - Showing Buy Modal Window"));
        FirebaseAnalytics.getInstance(logger.context).logEvent("view_item", event);
        String tag = PurchaseManager.TAG;
        DialogUtils.showPremiumDialog(this);
    }

    public final AnalyticsLogger getTrackingHelper() {
        return this.trackingHelper;
    }

    /**
     * Recomputes the target label and its day estimate; it runs on resume and whenever
     * pref_target_stars changes.
     */
    public final void refreshTargetStars() {
        int targetStars = AppUtils.getTargetStars(this);
        ((CustomFontTextView) this.binding.u).setText(String.valueOf(targetStars));
        // Uses the same rounding as updateStars: 45 target stars with 3 routines give 45 / 9 = 5
        // days, while 46 give 6.
        int days = (int) Math.ceil((double) (float) targetStars / (((Number) ((RoutineStateViewModel) this.viewModel.getValue()).activeRoutineCount.getValue()).intValue() * 3));
        String quantityString = getResources().getQuantityString(R.plurals.plurals_msg_it_can_be_accomplished_estimate_days, days, days);
        ((CustomFontTextView) this.binding.r).setText(quantityString);
    }

    /**
     * Dependencies are fetched before inflation. The view lookups then follow the same scheme as
     * the fragment, with missingId set to the id being sought.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context applicationContext = getApplicationContext();
        AppComponent appComponent = AppUtils.getAppComponent(applicationContext);
        appComponent.timerStateProvider.get();
        this.preferenceStore = appComponent.preferenceStoreProvider.get();
        this.trackingHelper = appComponent.analyticsLoggerProvider.get();
        this.billingClient = appComponent.purchaseManagerProvider.get();
        appComponent.repositoryProvider.get();
        View view = getLayoutInflater().inflate(R.layout.activity_settings_reward, null, false);
        int missingId = R.id.back_title;
        CustomFontTextView backTitle = ViewFinder.findChildViewById(view, R.id.back_title);
        if (backTitle != null) {
            missingId = R.id.estimate_text;
            CustomFontTextView estimateText = ViewFinder.findChildViewById(view, R.id.estimate_text);
            if (estimateText != null) {
                missingId = R.id.kids_reward_edit;
                CustomFontTextView kidsRewardEdit = ViewFinder.findChildViewById(view, R.id.kids_reward_edit);
                if (kidsRewardEdit != null) {
                    missingId = R.id.routine_title;
                    if (ViewFinder.findChildViewById(view, R.id.routine_title) != null) {
                        missingId = R.id.stars_currently_achieved;
                        CustomFontTextView starsCurrentlyAchieved = ViewFinder.findChildViewById(view, R.id.stars_currently_achieved);
                        if (starsCurrentlyAchieved != null) {
                            missingId = R.id.target_stars_for_reward;
                            CustomFontTextView targetStarsForReward = ViewFinder.findChildViewById(view, R.id.target_stars_for_reward);
                            if (targetStarsForReward != null) {
                                ScrollView scrollView;
                                // The layout root is cast to ScrollView and then used as the
                                // content view, so activity_settings_reward must have a ScrollView
                                // root.
                                this.binding = new ScreenBinding(scrollView = (ScrollView) view, backTitle, estimateText, kidsRewardEdit, starsCurrentlyAchieved, targetStarsForReward, 9);
                                setContentView(scrollView);
                                // Decides whether onTargetStarsForRewardClick shows the picker as
                                // a dialog or as an added fragment.
                                this.largeLayout = getResources().getBoolean(R.bool.large_layout);
                                // A missing extra counts as false, so the back title then shows
                                // the title_home text.
                                boolean fromSettings = getIntent().getBooleanExtra("isFromSettings", false);
                                ((CustomFontTextView) this.binding.q).setText(fromSettings ? getResources().getString(R.string.title_settings) : getResources().getString(R.string.title_home));
                                // Started in lifecycleScope, so the coroutine is cancelled when
                                // the activity is destroyed.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivityFlowStarter(this, null, 4));
                                return;
                            }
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
        // Stops listening while paused; onResume reloads every label, so changes made in between
        // are still shown.
        AppUtils.getPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshTargetStars();
        ((CustomFontTextView) this.binding.t).setText(String.valueOf(AppUtils.getPreferences(this).getInt("pref_current_stars", 0)));
        ((CustomFontTextView) this.binding.s).setText(AppUtils.getReward(this));
        // Registered only after the labels are loaded, so later changes arrive as callbacks.
        AppUtils.getPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Called only between onResume and onPause; each known key refreshes just the labels that
     * depend on it.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Unknown keys and a null key are ignored.
        if (key != null) {
            switch (key) {
                case "pref_reward":
                    ((CustomFontTextView) this.binding.s).setText(AppUtils.getReward(this));
                    return;
                case "pref_current_stars":
                    ((CustomFontTextView) this.binding.t).setText(String.valueOf(AppUtils.getPreferences(this).getInt("pref_current_stars", 0)));
                    return;
                // A new target changes both its label and the day estimate, so the full refresh
                // runs.
                case "pref_target_stars":
                    refreshTargetStars();
                    break;
                default:
                    break;
            }
        }
    }
}
