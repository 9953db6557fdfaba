/*
 * Shows a developer settings screen whose view model is created lazily and whose views are bound
 * by hand in onCreate. onCreate reads two providers from the app component, inflates the layout
 * and checks each required child view in turn. Only when all six views exist does it build the
 * binding, set it as content, hook up the back button, start a lifecycle-bound coroutine and seed
 * the view model's state. getBinding is valid only from that point on. Before it, or after a
 * failed lookup, getBinding throws.
 */
package com.velrimex.morningroutines.dev;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import app.coroutine.DependencyFactory;
import app.coroutine.FlowCoroutine;

import di.AppComponent;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelLazy;

import app.view.ViewFinder;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

import fireworks.DevSettingsBinding;

import app.purchase.BaseActivity;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.alarm.FactoryFunction;
import app.alarm.AppUtils;

import app.dev.DevSettingsViewModel;
import app.devsettings.DevSettingsLoaded;
import app.devsettings.DevSettingsStates;

public final class DevSettingsActivity extends BaseActivity {
    public DevSettingsBinding binding;
    public final ViewModelLazy viewModel;

    public DevSettingsActivity() {
        // ViewModelLazy waits until the first getValue call in onCreate to create the view model.
        // Its three functions supply the view model store, the factory built around a
        // DependencyFactory for this activity, and the creation extras.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DevSettingsViewModel.class), new FactoryFunction(0, this), new FactoryFunction(2, new DependencyFactory(17, this)), new FactoryFunction(1, this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppComponent component = AppUtils.getAppComponent(getApplicationContext());

        // The result is discarded; only the get call itself happens here.
        component.preferenceStoreProvider.get();
        // timerState is inherited from BaseActivity and is set before any view is built.
        this.timerState = component.timerStateProvider.get();

        // Inflated without a parent. Its root is cast to ScrollView when the binding is made, so
        // the layout root must be a ScrollView or a ClassCastException follows.
        View view = getLayoutInflater().inflate(R.layout.activity_dev_settings, null, false);
        // missingId always holds the ID currently being looked up. If a lookup returns null, the
        // exception at the end names that view.
        int missingId = R.id.btn_back;

        // Look up each required view; the first missing one is reported by its ID
        CustomFontTextView backButton = ViewFinder.findChildViewById(view, missingId);
        if (backButton != null) {
            missingId = R.id.info_box_text;
            CustomFontTextView infoBoxText = ViewFinder.findChildViewById(view, missingId);
            if (infoBoxText != null) {
                missingId = R.id.parental_gate_box;
                RelativeLayout parentalGateRow = ViewFinder.findChildViewById(view, missingId);
                if (parentalGateRow != null) {
                    missingId = R.id.parental_gate_switch;
                    SwitchCompat parentalGateSwitch = ViewFinder.findChildViewById(view, missingId);
                    if (parentalGateSwitch != null) {
                        missingId = R.id.premium_app_box;
                        RelativeLayout premiumRow = ViewFinder.findChildViewById(view, missingId);
                        if (premiumRow != null) {
                            missingId = R.id.premium_app_switch;
                            SwitchCompat premiumSwitch = ViewFinder.findChildViewById(view, missingId);
                            if (premiumSwitch != null) {
                                // From this point getBinding returns the binding instead of
                                // throwing.
                                this.binding = new DevSettingsBinding((ScrollView) view, backButton, infoBoxText, parentalGateRow, parentalGateSwitch, premiumRow, premiumSwitch, 3);
                                setContentView(getBinding().root);
                                getBinding().backButton.setOnClickListener(new a6.ClickAction(9, this));
                                // The coroutine runs in the activity's lifecycle scope, so it is
                                // cancelled when the activity is destroyed.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowCoroutine(this, null, 6));
                                // The first access creates the view model through the factory
                                // given in the constructor. Later accesses return the same view
                                // model.
                                DevSettingsViewModel settingsViewModel = (DevSettingsViewModel) this.viewModel.getValue();
                                MutableStateFlow state = settingsViewModel.state;
                                // If items is null, the state is left unchanged. If reading items
                                // throws, the state is set to ERROR.
                                try {
                                    List items = settingsViewModel.source.items;
                                    if (items != null) {
                                        state.setValue(new DevSettingsLoaded(items));
                                    }
                                } catch (Exception e) {
                                    state.setValue(DevSettingsStates.ERROR);
                                }

                                getBinding().infoBoxText.setText("App version: 2.17.0\nBuild type: release\nFlavor: xhdpiGoogle\nVersion code: 5000236");
                                // Returning here skips the NullPointerException below, which runs
                                // only after a failed lookup.
                                return;
                            }
                        }
                    }
                }
            }
        }

        // This is reached only when a lookup returned null. missingId still holds that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    // Function to get the binding property
    public final DevSettingsBinding getBinding() {
        DevSettingsBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // This call always throws. The throw null after it only satisfies the compiler, which
        // cannot tell that no value is returned.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

}
