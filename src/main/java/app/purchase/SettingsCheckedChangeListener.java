/*
 * Each mode handles one switch of RoutineDetailSettingsActivity: 0 the activity-enabled switch, 1
 * the timer switch and 2 the minimal-duration switch; any other mode ignores the change. Each
 * handled change records the new checked state in the event's content_type and passes isChecked to
 * the coroutine. The target is cast inside each case, so any other KeyEvent.Callback fails with
 * ClassCastException once a change arrives.
 */
package app.purchase;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import app.alarm.AnalyticsLogger;
import app.routine2.RoutineStateCoroutine;
import app.routine2.RoutineViewModel;

import com.velrimex.morningroutines.ui.RoutineDetailSettingsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Modes 0 to 2 log a "view_item" analytics event for a RoutineDetailSettingsActivity switch, then
 * launch a RoutineStateCoroutine in the view model's scope.
 */
public final class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    /**
     * Typed as KeyEvent.Callback, which Activity implements, so an activity can be stored here
     * without a narrower field type.
     */
    public final KeyEvent.Callback target;

    public SettingsCheckedChangeListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        KeyEvent.Callback callback = this.target;
        switch (this.mode) {
            case 0:
                RoutineDetailSettingsActivity enabledScreen = (RoutineDetailSettingsActivity) callback;
                // Throws if the button is null, although the button is not read otherwise.
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                AnalyticsLogger enabledTrackingHelper = enabledScreen.getTrackingHelper();
                // Example: unchecking gives content_type "Activity Enabled: false"; content is the
                // same screen name in every mode.
                Bundle enabledEvent = BundleKt.bundleOf(new Pair<>("content", "Settings Detail Screen"), new Pair<>("content_type", "Activity Enabled: " + isChecked));
                // FirebaseAnalytics.getInstance takes the helper's context and returns the app's
                // shared instance.
                FirebaseAnalytics.getInstance(enabledTrackingHelper.context).logEvent("view_item", enabledEvent);
                RoutineViewModel enabledViewModel = enabledScreen.getViewModel();
                // viewModelScope ties the job to the view model, so it is cancelled when the view
                // model is cleared; EmptyCoroutineContext adds nothing to that scope's context,
                // and CoroutineStart.DEFAULT schedules the job at once. Mode 2 uses this same
                // constructor but passes 1 instead of 0 as the last argument.
                BuildersKt.launch(ViewModelKt.getViewModelScope(enabledViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoutineStateCoroutine(isChecked, enabledViewModel, null, 0));
                return;
            case 1:
                RoutineDetailSettingsActivity timerScreen = (RoutineDetailSettingsActivity) callback;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                AnalyticsLogger timerTrackingHelper = timerScreen.getTrackingHelper();
                Bundle timerEvent = BundleKt.bundleOf(new Pair<>("content", "Settings Detail Screen"), new Pair<>("content_type", "Timer Enabled: " + isChecked));
                FirebaseAnalytics.getInstance(timerTrackingHelper.context).logEvent("view_item", timerEvent);
                RoutineViewModel timerViewModel = timerScreen.getViewModel();
                // The timer case uses the other RoutineStateCoroutine constructor, with the view
                // model first.
                BuildersKt.launch(ViewModelKt.getViewModelScope(timerViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoutineStateCoroutine(timerViewModel, isChecked, null));
                return;
            case 2:
                RoutineDetailSettingsActivity minimalScreen = (RoutineDetailSettingsActivity) callback;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                AnalyticsLogger minimalTrackingHelper = minimalScreen.getTrackingHelper();
                Bundle minimalEvent = BundleKt.bundleOf(new Pair<>("content", "Settings Detail Screen"), new Pair<>("content_type", "Minimal Duration Enabled: " + isChecked));
                FirebaseAnalytics.getInstance(minimalTrackingHelper.context).logEvent("view_item", minimalEvent);
                RoutineViewModel minimalViewModel = minimalScreen.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(minimalViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoutineStateCoroutine(isChecked, minimalViewModel, null, 1));
                return;
            default:
                return;
        }
    }
}
