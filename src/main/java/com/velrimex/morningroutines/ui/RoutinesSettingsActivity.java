/*
 * Shows the activities of one routine type and opens a detail screen for a tapped item. onCreate
 * gets its dependencies from the app component, inflates the layout and checks each required view.
 * It then takes the routine type from the launching intent's "routine_type" extra, saving it under
 * "pref_routine_type", or else reads that preference with "MORNING" as the default. The chosen
 * type sets both titles, the drag tip, whether dragging is on, and the view model task that
 * onResume starts each time the screen returns. Taps go through onItemClick, which checks the
 * purchase state before openRoutineDetail starts the detail screen for a result.
 */
package com.velrimex.morningroutines.ui;

import kotlin.Pair;
import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.KotlinNothingValueException;
import app.coroutine.DependencyFactory;
import app.coroutine.ViewModelDataTask;

import di.AppComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import app.flow.ActivityFlowStarter;

import app.purchase.BaseActivity;
import app.purchase.PurchaseManager;

import com.velrimex.morningroutines.ui.widget.CustomFontTextView;
import com.velrimex.morningroutines.ui.widget.DynamicListView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;

import ui.routine.DragCompleteListener;

import app.alarm.AnalyticsLogger;
import app.alarm.AppUtils;
import app.alarm.FactoryFunction;

import app.routine2.OnDemandRoutinesViewModel;

import app.model.RoutineData;
import app.model.RoutineType;

import app.view.ViewFinder;

import app.binding.DragTipBinding;

import app.util.RoutineTypeUtil;

import app.dialog.DialogUtils;

import app.settings.SettingsLauncher;

/**
 * The activity listens for drag completion and item clicks, and onCreate registers it on the
 * DynamicListView for both. The fields below stay null until onCreate sets them. Every read of
 * them throws an uninitialized-property exception naming the field if it is still null.
 */
public final class RoutinesSettingsActivity extends BaseActivity implements DragCompleteListener, AdapterView.OnItemClickListener {
    public AnalyticsLogger trackingHelper;
    public PurchaseManager purchaseManager;
    public ScreenBinding binding;
    public DynamicListView listView;
    public RoutineType routineType;
    /**
     * ViewModelLazy receives the view model class, then the store, factory and extras producers,
     * in that order. It builds the view model on the first getValue, which happens in onResume,
     * and returns the same instance after that.
     */
    public final ViewModelLazy settingsViewModel;

    public RoutinesSettingsActivity() {
        settingsViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OnDemandRoutinesViewModel.class), new FactoryFunction(0, this), new FactoryFunction(2, new DependencyFactory(10, this)), new FactoryFunction(1, this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6843 && resultCode == 4867) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        AppComponent appComponent = AppUtils.getAppComponent(applicationContext);
        appComponent.preferenceStoreProvider.get();
        // timerState is not declared in this class, so it is a field inherited from BaseActivity.
        this.timerState = appComponent.timerStateProvider.get();
        this.trackingHelper = appComponent.trackingHelperProvider.get();
        // The billing client provider's value is cast to PurchaseManager, so any other type would
        // throw ClassCastException here.
        this.purchaseManager = (PurchaseManager) appComponent.billingClientProvider.get();

        LayoutInflater layoutInflater = getLayoutInflater();
        // Becomes true only when the type is not ON_DEMAND, and setOnDragEnabled receives it
        // further down.
        boolean dragEnabled = false;
        final View rootView = layoutInflater.inflate(com.velrimex.morningroutines.R.layout.activity_settings_activities, null, false);
        // missingId always holds the ID of the view about to be looked up. When a lookup returns
        // null, the nested ifs are skipped and the exception at the end reports that ID. Example:
        // if drag_tip is absent, missingId is R.id.drag_tip when control falls through.
        int missingId = com.velrimex.morningroutines.R.id.back_title;
        CustomFontTextView backTitle = ViewFinder.findChildViewById(rootView, com.velrimex.morningroutines.R.id.back_title);
        if (backTitle != null) {
            missingId = com.velrimex.morningroutines.R.id.drag_tip;
            CustomFontTextView dragTipView = ViewFinder.findChildViewById(rootView, com.velrimex.morningroutines.R.id.drag_tip);
            if (dragTipView != null) {
                DragTipBinding dragTip = new DragTipBinding(dragTipView);
                missingId = com.velrimex.morningroutines.R.id.listview;
                DynamicListView dynamicListView = ViewFinder.findChildViewById(rootView, com.velrimex.morningroutines.R.id.listview);
                if (dynamicListView != null) {
                    missingId = com.velrimex.morningroutines.R.id.routine_title;
                    CustomFontTextView routineTitleView = ViewFinder.findChildViewById(rootView, com.velrimex.morningroutines.R.id.routine_title);
                    if (routineTitleView != null) {
                        this.binding = new ScreenBinding(rootView, backTitle, dragTip, dynamicListView, routineTitleView, 8);
                        // The binding's q view becomes the content view and is cast to
                        // LinearLayout, so any other root type throws ClassCastException.
                        setContentView((LinearLayout) getBinding().q);
                        // Runs in the lifecycle scope, so the coroutine is cancelled when the
                        // activity is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivityFlowStarter(this, null, 6));
                        // An intent extra takes priority over the stored preference and also
                        // overwrites it, so a later launch without the extra reuses the type last
                        // passed in.
                        Serializable serializableExtra = getIntent().getSerializableExtra("routine_type");
                        if (serializableExtra != null) {
                            RoutineType extraType = (RoutineType) serializableExtra;
                            AppUtils.getPreferences(this).edit().putString("pref_routine_type", extraType.name()).apply();
                            this.routineType = extraType;
                        } else {
                            String storedType = AppUtils.getPreferences(this).getString("pref_routine_type", "MORNING");
                            // valueOf throws IllegalArgumentException if the stored string matches
                            // no RoutineType constant.
                            this.routineType = RoutineType.valueOf(storedType != null ? storedType : "MORNING");
                        }
                        TextView backTitleView = (CustomFontTextView) getBinding().r;
                        RoutineType backTitleType = this.routineType;
                        if (backTitleType == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("routineType");
                            throw null;
                        }
                        // On-demand types label the back title with title_home, and all other
                        // types with title_settings.
                        backTitleView.setText(RoutineTypeUtil.isOnDemand(backTitleType) ? getString(com.velrimex.morningroutines.R.string.title_home) : getString(com.velrimex.morningroutines.R.string.title_settings));
                        TextView routineTitle = (CustomFontTextView) getBinding().u;
                        RoutineType titleType = this.routineType;
                        if (titleType == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("routineType");
                            throw null;
                        }
                        // Ordinals 0, 1 and 2 map to title_morning_activities,
                        // title_evening_activities and title_activities. Reordering the
                        // RoutineType constants changes which title each type gets. A fourth
                        // constant would reach KotlinNothingValueException here.
                        int ordinal = titleType.ordinal();
                        CharSequence titleText;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal == 2) {
                                    titleText = getString(com.velrimex.morningroutines.R.string.title_activities);
                                } else {
                                    throw new KotlinNothingValueException();
                                }
                            } else {
                                titleText = getString(com.velrimex.morningroutines.R.string.title_evening_activities);
                            }
                        } else {
                            titleText = getString(com.velrimex.morningroutines.R.string.title_morning_activities);
                        }
                        routineTitle.setText(titleText);
                        View dragTipRoot = ((DragTipBinding) getBinding().s).root;
                        RoutineType tipType = this.routineType;
                        if (tipType != null) {
                            // The drag tip is hidden for on-demand types.
                            dragTipRoot.setVisibility(RoutineTypeUtil.isOnDemand(tipType) ? View.GONE : View.VISIBLE);
                            // Kept in a field because onItemClick and openRoutineDetail read items
                            // from it by position.
                            DynamicListView boundListView = (DynamicListView) getBinding().t;
                            this.listView = boundListView;
                            boundListView.setOnDragCompleteListener(this);
                            DynamicListView dragListView = this.listView;
                            if (dragListView != null) {
                                RoutineType dragType = this.routineType;
                                if (dragType == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("routineType");
                                    throw null;
                                }
                                // Compares against ON_DEMAND itself, unlike the
                                // RoutineTypeUtil.isOnDemand checks used for the titles and the
                                // tip.
                                if (dragType != RoutineType.ON_DEMAND) {
                                    dragEnabled = true;
                                }
                                dragListView.setOnDragEnabled(dragEnabled);
                                DynamicListView clickListView = this.listView;
                                if (clickListView != null) {
                                    clickListView.setOnItemClickListener(this);
                                    // Returning here skips the missing-view exception that ends
                                    // the method.
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("listView");
                                    throw null;
                                }
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("listView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("routineType");
                        throw null;
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns missingId into a
        // "package:id/name" string for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(view, "view");
        DynamicListView dynamicListView = this.listView;
        if (dynamicListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
            throw null;
        }
        // The item is read before the purchase check because its name labels the not-paid
        // analytics event. The position must lie within items.
        RoutineData routineData = (RoutineData) dynamicListView.items.get(position);
        PurchaseManager manager = this.purchaseManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        if (manager.isPremium()) {
            openRoutineDetail(position);
            return;
        }
        RoutineType type = this.routineType;
        if (type == null) {
            Intrinsics.throwUninitializedPropertyAccessException("routineType");
            throw null;
        }
        // Without a purchase only the first three items of such a routine type open.
        if (RoutineTypeUtil.isOnDemand(type) && position < 3) {
            openRoutineDetail(position);
            return;
        }
        AnalyticsLogger analyticsLogger = this.trackingHelper;
        if (analyticsLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackingHelper");
            throw null;
        }
        Bundle eventBundle = BundleKt.bundleOf(new Pair<>("content", "Settings - Activities Screen"), new Pair<>("content_type",
                "Activity " + routineData.name + " Button Pressed - Not Paid - Showing Buy Modal Window"));
        FirebaseAnalytics.getInstance(analyticsLogger.context).logEvent("view_item", eventBundle);
        String purchaseTag = PurchaseManager.LOG_TAG;
        DialogUtils.showPremiumDialog(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new ViewModelDataTask for the current type is launched in the view model's scope on
        // every resume, including after returning from the detail screen. routineType is set in
        // onCreate, which runs before any onResume.
        OnDemandRoutinesViewModel onDemandRoutinesViewModel = (OnDemandRoutinesViewModel) this.settingsViewModel.getValue();
        RoutineType type = this.routineType;
        if (type != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(onDemandRoutinesViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelDataTask(type, onDemandRoutinesViewModel, null, 15));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("routineType");
        throw null;
    }

    /**
     * Has the public void (View) shape that a layout onClick attribute needs. The view argument is
     * not used.
     */
    public final void onSettingsClick(View view) {
        SettingsLauncher.open(this);
    }

    /**
     * All binding reads go through here, so a read before onCreate fails with an exception naming
     * "binding".
     */
    public final ScreenBinding getBinding() {
        ScreenBinding activityBinding = this.binding;
        if (activityBinding != null) {
            return activityBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Logs a view_item event with the item's name, then starts RoutineDetailSettingsActivity with
     * the type and the item as extras under request 6843, which onActivityResult checks. The
     * putExtra overload requires RoutineData to be Serializable or Parcelable.
     */
    public final void openRoutineDetail(int position) {
        DynamicListView dynamicListView = this.listView;
        if (dynamicListView != null) {
            RoutineData routineData = (RoutineData) dynamicListView.items.get(position);
            AnalyticsLogger analyticsLogger = this.trackingHelper;
            if (analyticsLogger != null) {
                Bundle eventBundle = BundleKt.bundleOf(new Pair<>("content", "Settings - Activities Screen"), new Pair<>("content_type",
                        "Activity " + routineData.name + " Button Pressed"));
                FirebaseAnalytics.getInstance(analyticsLogger.context).logEvent("view_item", eventBundle);
                Intent intent = new Intent(this, RoutineDetailSettingsActivity.class);
                RoutineType type = this.routineType;
                if (type != null) {
                    intent.putExtra("routine_type", type);
                    intent.putExtra("routine_data_object", routineData);
                    startActivityForResult(intent, 6843);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("routineType");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("trackingHelper");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listView");
        throw null;
    }
}
