/*
 * Flow collector that updates RoutineDetailSettingsActivity from its view model, with mode
 * choosing the value type: 0 a string resource id for a toast, 1 a RoutineData stored on the
 * activity, 2 the routine name, and 3 to 6 and any higher mode a RoutineState. Modes 3, 4 and the
 * default reset a switch with its listener detached, so restoring state is not taken as a user
 * toggle; modes 5 and 6 only refresh the duration or minimal-duration panel. Every branch runs
 * synchronously and returns Unit.INSTANCE.
 */
package app.purchase;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import app.databinding.ActivityRoutineDetailSettingsBinding;
import app.model.RoutineData;
import app.model.RoutineSchedule;
import app.routine2.RoutineState;
import app.util.RoutineTypeUtil;

import com.velrimex.morningroutines.ui.RoutineDetailSettingsActivity;
import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

public final class RoutineDetailUiUpdater implements FlowCollector<Object> {

    public final int mode;
    public final RoutineDetailSettingsActivity activity;

    public RoutineDetailUiUpdater(RoutineDetailSettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        boolean timerControlsEnabled;
        switch (this.mode) {
            case 0:
                // The value is a string resource id, shown as a long toast.
                Toast.makeText(this.activity, ((Number) value).intValue(), Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            case 1:
                RoutineData routineData = (RoutineData) value;
                // Throws if the flow emits null, because the setter's parameter is non-null.
                Intrinsics.checkNotNullParameter(routineData, "<set-?>");
                this.activity.routineDataObject = routineData;
                return Unit.INSTANCE;
            case 2:
                String name = (String) value;
                // The same name goes to the title and the edit field; the field is enabled only
                // for premium users, which needs purchaseManager to be set beforehand.
                this.activity.getBinding().activityTitle.setText(name);
                CustomFontTextView customFontTextView = this.activity.getBinding().activityNameEdit;
                PurchaseManager purchaseManager = this.activity.purchaseManager;
                if (purchaseManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
                customFontTextView.setEnabled(purchaseManager.isPremium());
                customFontTextView.setText(name);
                return Unit.INSTANCE;
            case 3:
                RoutineState enabledState = (RoutineState) value;
                ActivityRoutineDetailSettingsBinding binding = this.activity.getBinding();
                View enabledRow = binding.activityEnabledSwitchPanel;
                Switch enabledSwitch = binding.activityEnabledSwitch;
                RoutineDetailSettingsActivity routineDetailSettingsActivity = this.activity;
                // The enabled switch row is shown only for routine types that isSupported rejects;
                // for supported types the row is hidden and the switch is left untouched.
                if (!RoutineTypeUtil.isSupported(routineDetailSettingsActivity.getRoutineType())) {
                    enabledRow.setVisibility(View.VISIBLE);
                    // Detaching the listener before setChecked and reattaching it afterwards keeps
                    // enabledSwitchListener from firing for a state that came from the view model.
                    enabledSwitch.setOnCheckedChangeListener(null);
                    enabledSwitch.setChecked(enabledState.enabled);
                    enabledSwitch.setOnCheckedChangeListener(routineDetailSettingsActivity.enabledSwitchListener);
                } else {
                    enabledRow.setVisibility(View.GONE);
                }
                ActivityRoutineDetailSettingsBinding detailsBinding = this.activity.getBinding();
                // The details row and the custom image panel are disabled while the routine is
                // off.
                detailsBinding.activityDetails.setEnabled(enabledState.enabled);
                View customRow = detailsBinding.customActivityImagePanel;
                customRow.setEnabled(enabledState.enabled);
                RoutineSchedule schedule = this.activity.getRoutineDataObject().schedule;
                Intrinsics.checkNotNullParameter(schedule, "<this>");
                // The custom image panel appears only for the four CUSTOM_ACTIVITY schedules;
                // every other schedule hides it.
                customRow.setVisibility((schedule == RoutineSchedule.CUSTOM_ACTIVITY_FIRST || schedule == RoutineSchedule.CUSTOM_ACTIVITY_SECOND || schedule == RoutineSchedule.CUSTOM_ACTIVITY_THIRD || schedule == RoutineSchedule.CUSTOM_ACTIVITY_FOURTH) ? View.VISIBLE : View.GONE);
                this.activity.refreshImagePreview();
                return Unit.INSTANCE;
            case 4:
                RoutineState timerState = (RoutineState) value;
                ActivityRoutineDetailSettingsBinding timerBinding = this.activity.getBinding();
                Switch timerSwitch = timerBinding.activityTimerEnabledSwitch;
                // Supported types keep the timer controls enabled whatever the state; other types
                // follow enabled. Example: an unsupported type with enabled false disables the
                // panel, its title and the switch, yet the switch still shows timerEnabled.
                boolean supported = RoutineTypeUtil.isSupported(this.activity.getRoutineType());
                if (supported) {
                    timerControlsEnabled = true;
                } else {
                    timerControlsEnabled = timerState.enabled;
                }
                timerSwitch.setOnCheckedChangeListener(null);
                timerSwitch.setChecked(timerState.timerEnabled);
                timerSwitch.setOnCheckedChangeListener(this.activity.timerEnabledSwitchListener);
                timerBinding.activityTimerEnabledSwitchPanel.setEnabled(timerControlsEnabled);
                timerBinding.activityTimerEnabledSwitchTitle.setEnabled(timerControlsEnabled);
                timerSwitch.setEnabled(timerControlsEnabled);
                // Both duration panels are refreshed from this same state as part of the timer
                // update.
                RoutineDetailSettingsActivity.updateDurationPanel(this.activity, timerState);
                RoutineDetailSettingsActivity.updateMinimalDurationPanel(this.activity, timerState);
                return Unit.INSTANCE;
            case 5:
                RoutineDetailSettingsActivity.updateDurationPanel(this.activity, (RoutineState) value);
                return Unit.INSTANCE;
            case 6:
                RoutineDetailSettingsActivity.updateMinimalDurationPanel(this.activity, (RoutineState) value);
                return Unit.INSTANCE;
            default:
                RoutineState minimalState = (RoutineState) value;
                Switch minimalSwitch = this.activity.getBinding().activityMinimalEnabledSwitch;
                minimalSwitch.setOnCheckedChangeListener(null);
                // Only the minimal-duration switch is touched here; its panel is refreshed by mode
                // 6.
                minimalSwitch.setChecked(minimalState.minimalDurationEnabled);
                minimalSwitch.setOnCheckedChangeListener(this.activity.minimalEnabledSwitchListener);
                return Unit.INSTANCE;
        }
    }
}
