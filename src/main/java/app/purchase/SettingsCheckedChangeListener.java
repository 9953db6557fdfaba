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
    public final KeyEvent.Callback target;

    public SettingsCheckedChangeListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.mode;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            case 0:
                RoutineDetailSettingsActivity routineDetailSettingsActivity = (RoutineDetailSettingsActivity) callback;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                AnalyticsLogger trackingHelper = routineDetailSettingsActivity.getTrackingHelper();
                // content_type carries the new state, e.g. "Activity Enabled: true" when the
                // switch is turned on.
                Bundle bundleOf = BundleKt.bundleOf(new Pair<>("content", "Settings Detail Screen"), new Pair<>("content_type", "Activity Enabled: " + isChecked));
                FirebaseAnalytics.getInstance(trackingHelper.context).logEvent("view_item", bundleOf);
                RoutineViewModel viewModel = routineDetailSettingsActivity.getViewModel();
                // Modes 0 and 2 use the same coroutine constructor, told apart only by its last
                // argument, 0 or 1. Mode 1 uses another constructor.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoutineStateCoroutine(isChecked, viewModel, null, 0));
                return;
            case 1:
                RoutineDetailSettingsActivity routineDetailSettingsActivity2 = (RoutineDetailSettingsActivity) callback;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                AnalyticsLogger trackingHelper2 = routineDetailSettingsActivity2.getTrackingHelper();
                Bundle bundleOf2 = BundleKt.bundleOf(new Pair<>("content", "Settings Detail Screen"), new Pair<>("content_type", "Timer Enabled: " + isChecked));
                FirebaseAnalytics.getInstance(trackingHelper2.context).logEvent("view_item", bundleOf2);
                RoutineViewModel viewModel2 = routineDetailSettingsActivity2.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoutineStateCoroutine(viewModel2, isChecked, null));
                return;
            case 2:
                RoutineDetailSettingsActivity routineDetailSettingsActivity3 = (RoutineDetailSettingsActivity) callback;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                AnalyticsLogger trackingHelper3 = routineDetailSettingsActivity3.getTrackingHelper();
                Bundle bundleOf3 = BundleKt.bundleOf(new Pair<>("content", "Settings Detail Screen"), new Pair<>("content_type", "Minimal Duration Enabled: " + isChecked));
                FirebaseAnalytics.getInstance(trackingHelper3.context).logEvent("view_item", bundleOf3);
                RoutineViewModel viewModel3 = routineDetailSettingsActivity3.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoutineStateCoroutine(isChecked, viewModel3, null, 1));
                return;
            default:
                return;
        }
    }
}
