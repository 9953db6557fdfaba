/*
 * Shows a scrollable list of certificates and wires its item and delete callbacks back to this
 * activity. On creation it pulls its dependencies from the application's component, inflates the
 * layout, checks that every required view is present, and only then builds the binding and sets
 * the content view. It then starts a coroutine tied to the activity's lifecycle and attaches a
 * linear layout manager and the adapter to the recycler view. Last, it creates the status view
 * model and starts a task in that view model's own scope.
 */
package com.velrimex.morningroutines.ui;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import app.coroutine.DependencyFactory;
import app.coroutine.ViewModelDataTask;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.flow.ActivityFlowStarter;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

import app.purchase.BaseActivity;
import app.purchase.CertificateOverviewAdapter;
import app.purchase.CertificateOverviewFunction;
import app.purchase.PurchaseManager;

import app.alarm.FactoryFunction;
import app.alarm.AppUtils;

import app.routine2.CertificatesStatusViewModel;

import app.binding.ActivityCertificateOverviewBinding;

import di.AppComponent;

import app.view.ViewFinder;

public final class CertificateOverviewActivity extends BaseActivity {
    public ActivityCertificateOverviewBinding binding;
    public CertificateOverviewAdapter adapter;
    public final ViewModelLazy viewModel;
    public PurchaseManager purchaseManager;

    public CertificateOverviewActivity() {
        // ViewModelLazy only records the class and the store, factory and extras producers here.
        // The view model itself is created on the first getValue call in onCreate, once the
        // activity is attached.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CertificatesStatusViewModel.class), new FactoryFunction(0, this), new FactoryFunction(2, new DependencyFactory(7, this)), new FactoryFunction(1, this));
    }

    /**
     * Leaves the screen the same way the system back action does.
     */
    public final void onSettingsClick(View view) {
        onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        AppComponent appComponent = AppUtils.getAppComponent(applicationContext);
        appComponent.settingsStoreProvider.get();
        timerState = appComponent.timerStateProvider.get();
        purchaseManager = (PurchaseManager) appComponent.purchaseManagerProvider.get();

        View view = getLayoutInflater().inflate(R.layout.activity_certificate_overview, null, false);
        // Tracks the id of the view being looked up, for the error message if it is missing
        int missingId = R.id.back_title;
        // Each required view is looked up in turn. The first one found missing stops the chain and
        // falls through to the exception below, named by missingId.
        if (ViewFinder.findChildViewById(view, R.id.back_title) != null) {
            missingId = R.id.certificates_empty;
            CustomFontTextView certificatesEmpty = ViewFinder.findChildViewById(view, R.id.certificates_empty);
            if (certificatesEmpty != null) {
                missingId = R.id.certificates_recycler_view;
                RecyclerView certificatesRecyclerView = ViewFinder.findChildViewById(view, R.id.certificates_recycler_view);
                if (certificatesRecyclerView != null) {
                    missingId = R.id.routine_title;
                    if (ViewFinder.findChildViewById(view, R.id.routine_title) != null) {
                        // The layout's root must be a LinearLayout, or the cast fails.
                        LinearLayout layout = (LinearLayout) view;
                        this.binding = new ActivityCertificateOverviewBinding(layout, certificatesEmpty, certificatesRecyclerView);
                        setContentView(layout);
                        // Launched in the lifecycle scope, so the coroutine is cancelled when the
                        // activity is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivityFlowStarter(this, null, 2));
                        ActivityCertificateOverviewBinding layoutManagerBinding = this.binding;
                        if (layoutManagerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Without a layout manager the RecyclerView lays out no items.
                        layoutManagerBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        // Each callback names its target method and JVM signature: onClickItem
                        // receives a kotlin Pair and onClickDelete an int.
                        this.adapter = new CertificateOverviewAdapter(this, new CertificateOverviewFunction(1, this, CertificateOverviewActivity.class, "onClickItem", "onClickItem(Lkotlin/Pair;)V", 0, 0, 0), new CertificateOverviewFunction(1, this, CertificateOverviewActivity.class, "onClickDelete", "onClickDelete(I)V", 0, 0, 1));
                        ActivityCertificateOverviewBinding adapterBinding = this.binding;
                        if (adapterBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        adapterBinding.recyclerView.setAdapter(this.adapter);

                        // This first getValue call creates the view model, or returns the retained
                        // one after a configuration change.
                        CertificatesStatusViewModel certificatesStatusViewModel = (CertificatesStatusViewModel) this.viewModel.getValue();
                        // Running in the view model's scope, the task survives activity recreation
                        // and is cancelled only when the view model is cleared.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(certificatesStatusViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelDataTask(certificatesStatusViewModel, null, 10));
                        return;
                    }
                }
            }
        }
        // Turns the id into its full resource name so the error names the missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
