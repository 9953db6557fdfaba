package com.velrimex.morningroutines.dev;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import app.coroutine.DependencyFactory;
import app.coroutine.FlowCoroutine;

import di.AppComponent2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.y0_2;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

import fireworks.FireworksAnimator;

import app.purchase.BaseActivity;

import java.util.List;

import app.alarm.FactoryFunction;
import app.alarm.PreferenceStore;
import app.alarm.AppUtils;
import app.alarm.TimerState;

import app.dev.DevSettingsViewModel;
import app.devsettings.DevSettingsLoaded;
import app.devsettings.DevSettingsStates;

/**
 * Developer settings screen with a back button, an info box, and parental-gate and premium-app
 * switches.
 */
public final class DevSettingsActivity extends BaseActivity {
    public static final int INITIAL_STATE;
    public FireworksAnimator binding;
    public final y0_2 viewModel;

    // Initializer block (static initialization)
    static {
        INITIAL_STATE = 0;
    }

    /**
     * The view-model holder is built here. The instance itself is obtained through getValue() in
     * onCreate.
     */
    public DevSettingsActivity() {
        DependencyFactory factory = new DependencyFactory(17, this);
        FactoryFunction f = new FactoryFunction(2, factory);
        this.viewModel = new y0_2(Reflection.getOrCreateKotlinClass(DevSettingsViewModel.class), new FactoryFunction(0, this), f, new FactoryFunction(1, this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context applicationContext = getApplicationContext();
        AppComponent2 component = (AppComponent2) AppUtils.getAppComponent(applicationContext);

        PreferenceStore preferenceStore = (PreferenceStore) component.preferenceStoreProvider.get();
        this.timerState = (TimerState) component.timerStateProvider.get();

        View view = getLayoutInflater().inflate(R.layout.activity_dev_settings, null, false);
        // `i` always holds the ID currently being looked up. If a lookup returns null, the
        // exception at the end names that view.
        int i = R.id.btn_back;

        // Look up each required view; the first missing one is reported by its ID
        CustomFontTextView customFontTextView = (CustomFontTextView) q4.f_2.q(view, i);
        if (customFontTextView != null) {
            i = R.id.info_box_text;
            CustomFontTextView customFontTextView2 = (CustomFontTextView) q4.f_2.q(view, i);
            if (customFontTextView2 != null) {
                i = R.id.parental_gate_box;
                RelativeLayout relativeLayout = (RelativeLayout) q4.f_2.q(view, i);
                if (relativeLayout != null) {
                    i = R.id.parental_gate_switch;
                    SwitchCompat switchCompat = (SwitchCompat) q4.f_2.q(view, i);
                    if (switchCompat != null) {
                        i = R.id.premium_app_box;
                        RelativeLayout relativeLayout2 = (RelativeLayout) q4.f_2.q(view, i);
                        if (relativeLayout2 != null) {
                            i = R.id.premium_app_switch;
                            SwitchCompat switchCompat2 = (SwitchCompat) q4.f_2.q(view, i);
                            if (switchCompat2 != null) {
                                // This is reached only when all six views were found.
                                this.binding = new FireworksAnimator((ScrollView) view, customFontTextView, customFontTextView2, relativeLayout, switchCompat, relativeLayout2, switchCompat2, 3);
                                setContentView((ScrollView) getBinding().root);
                                ((CustomFontTextView) getBinding().backButton).setOnClickListener(new a6.ClickAction(9, this));
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowCoroutine(this, null, 6));
                                DevSettingsViewModel settingsViewModel = (DevSettingsViewModel) this.viewModel.getValue();
                                kotlinx.coroutines.flow.MutableStateFlow rewardFlow = settingsViewModel.state;
                                // If items is null, the state is left unchanged. If reading items
                                // throws, the state is set to EmptySettings.
                                try {
                                    List items = settingsViewModel.source.items;
                                    if (items != null) {
                                        DevSettingsLoaded settingsList = new DevSettingsLoaded(items);
                                        rewardFlow.setValue(settingsList);
                                    }
                                } catch (Exception e) {
                                    DevSettingsStates emptySettings = DevSettingsStates.ERROR;
                                    rewardFlow.setValue(emptySettings);
                                }

                                ((CustomFontTextView) getBinding().infoBoxText).setText("App version: 2.17.0\nBuild type: release\nFlavor: xhdpiGoogle\nVersion code: 5000236");
                                // Returning here skips the missing-view exception below.
                                return;
                            }
                        }
                    }
                }
            }
        }

        // This is reached only when a lookup returned null. `i` still holds that view's ID.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Function to get the binding property
    public final FireworksAnimator getBinding() {
        FireworksAnimator binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

}
