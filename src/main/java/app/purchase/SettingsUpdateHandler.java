/*
 * Flow collector shared by four screens, with mode choosing both the target's type and the
 * value's: 0 refreshes RewardSettingsActivity's target stars, 1 rebuilds
 * RoutinesSettingsActivity's list, 2 hands the routines to MainFlowActivity, and any other mode
 * renders a DevSettingsState on DevSettingsActivity. The target is cast only inside its case, so a
 * mismatched mode and target fail with ClassCastException on the first value. Every branch returns
 * Unit.INSTANCE without suspending.
 */
package app.purchase;

import android.view.View;
import kotlin.KotlinNothingValueException;
import com.google.android.material.snackbar.Snackbar;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import ui.routine.ActivityListAdapter;
import app.devsettings.DevSettingChangeListener;
import app.devsettings.DevSettingsLoaded;
import app.devsettings.DevSettingsState;
import app.devsettings.DevSettingsStates;
import app.roomdb.schema.DevSetting;
import app.model.RoutineType;
import app.util.RoutineTypeUtil;

import com.velrimex.morningroutines.dev.DevSettingsActivity;
import com.velrimex.morningroutines.ui.RewardSettingsActivity;
import com.velrimex.morningroutines.ui.RoutinesSettingsActivity;
import com.velrimex.morningroutines.ui.flow.MainFlowActivity;
import com.velrimex.morningroutines.ui.widget.DynamicListView;

import java.util.ArrayList;
import java.util.List;

public final class SettingsUpdateHandler implements FlowCollector<Object> {

    public final int mode;
    /**
     * Held as Object because its type depends on mode.
     */
    public final Object target;

    public SettingsUpdateHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        switch (this.mode) {
            case 0:
                ((Number) value).intValue();
                ((RewardSettingsActivity) this.target).refreshTargetStars();
                // The star count is discarded; only the arrival of a value triggers
                // refreshTargetStars.
                return Unit.INSTANCE;
            case 1:
                ArrayList activityList = (ArrayList) value;
                RoutinesSettingsActivity routinesSettingsActivity = (RoutinesSettingsActivity) this.target;
                // As for the routine flow (mode 2): the view model's flow holds null until the
                // routines are loaded, and the list is built from the loaded list only.
                if (activityList == null) {
                    return Unit.INSTANCE;
                }
                // routineType must be set on the activity before the list arrives, or the
                // uninitialized-property exception is thrown.
                RoutineType routineType = routinesSettingsActivity.routineType;
                if (routineType == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("routineType");
                    throw null;
                }
                // A fresh adapter is built for every emitted list, with the isSupported result for
                // the routine type passed in as a flag.
                ActivityListAdapter adapter = new ActivityListAdapter(routinesSettingsActivity, activityList, RoutineTypeUtil.isSupported(routineType));
                DynamicListView dynamicListView = routinesSettingsActivity.listView;
                if (dynamicListView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listView");
                    throw null;
                }
                // The same ArrayList instance is handed to both the list view and the new adapter.
                dynamicListView.setList(activityList);
                DynamicListView listViewForAdapter = routinesSettingsActivity.listView;
                if (listViewForAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listView");
                    throw null;
                }
                listViewForAdapter.setAdapter(adapter);
                return Unit.INSTANCE;
            case 2:
                List list = (List) value;
                MainFlowActivity mainFlowActivity = (MainFlowActivity) this.target;
                // The view model's flow starts out holding null, before the routines are loaded;
                // the pages are built from the loaded list only.
                if (list == null) {
                    return Unit.INSTANCE;
                }
                // The list is stored before setUpPages so that call sees the new value.
                mainFlowActivity.routines = list;
                mainFlowActivity.setUpPages();
                return Unit.INSTANCE;
            default:
                DevSettingsState devSettingsState = (DevSettingsState) value;
                DevSettingsActivity devSettingsActivity = (DevSettingsActivity) this.target;
                // ERROR and LOADING are fixed instances compared with equals; loaded data arrives
                // as a DevSettingsLoaded that carries its settings.
                if (Intrinsics.areEqual(devSettingsState, DevSettingsStates.ERROR)) {
                    // The Snackbar messages in this branch are fixed English strings, not string
                    // resources.
                    Snackbar.make(devSettingsActivity.getBinding().root, "Loading database error ...", Snackbar.LENGTH_LONG).show();
                } else if (Intrinsics.areEqual(devSettingsState, DevSettingsStates.LOADING)) {
                    Snackbar.make(devSettingsActivity.getBinding().root, "Loading ...", Snackbar.LENGTH_LONG).show();
                } else if (devSettingsState instanceof DevSettingsLoaded) {
                    Iterable settings = ((DevSettingsLoaded) devSettingsState).settings;
                    // A null settings list shows nothing, and each setting with an unknown key
                    // makes its own Snackbar.
                    if (settings != null) {
                        for (DevSetting devSetting : (Iterable<DevSetting>) settings) {
                            String key = devSetting.key;
                            boolean enabled = devSetting.value;
                            // Only the rows whose keys arrive are made visible; this code never
                            // hides a row.
                            if (Intrinsics.areEqual(key, "PARENTAL_GATE")) {
                                devSettingsActivity.getBinding().parentalGateRow.setVisibility(View.VISIBLE);
                                // The new listener is attached after setChecked, so the value
                                // restored by this call does not reach it; the two keys pass 0 and
                                // 1 as the int argument.
                                devSettingsActivity.getBinding().parentalGateSwitch.setChecked(enabled);
                                devSettingsActivity.getBinding().parentalGateSwitch.setOnCheckedChangeListener(new DevSettingChangeListener(devSettingsActivity, devSetting, 0));
                            } else if (Intrinsics.areEqual(key, "PREMIUM_APP")) {
                                devSettingsActivity.getBinding().premiumRow.setVisibility(View.VISIBLE);
                                devSettingsActivity.getBinding().premiumSwitch.setChecked(enabled);
                                devSettingsActivity.getBinding().premiumSwitch.setOnCheckedChangeListener(new DevSettingChangeListener(devSettingsActivity, devSetting, 1));
                            } else {
                                Snackbar.make(devSettingsActivity.getBinding().root, "Not supported DevOptionKey: " + devSetting.key, Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }
                } else {
                    // Any other DevSettingsState throws KotlinNothingValueException, so every
                    // state must be ERROR, LOADING or a DevSettingsLoaded.
                    throw new KotlinNothingValueException();
                }
                return Unit.INSTANCE;
        }
    }
}
