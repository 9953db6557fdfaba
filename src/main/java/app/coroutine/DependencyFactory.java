package app.coroutine;

import android.content.Context;
import android.content.Intent;

import com.velrimex.morningroutines.dev.DevSettingsActivity;
import com.velrimex.morningroutines.ui.BuyActivity;
import com.velrimex.morningroutines.ui.RoutinesSettingsActivity;
import com.velrimex.morningroutines.ui.ResultsActivity;
import com.velrimex.morningroutines.ui.flow.MainFlowActivity;

import app.alarm.AppUtils;
import app.purchase.PurchaseManager;
import app.routine.CertificatesRepository;
import app.routine.RoutineRepository;
import app.routine2.CertificateListViewModel;
import app.routine2.RepositoryHolder;
import app.routine2.RoutinesViewModel;
import app.routine2.OnDemandRoutinesViewModel;
import app.routine2.ServiceHolder3;
import app.routine2.ServiceHolder5;
import app.service.Service;

import di.BindingFactory;
import com.velrimex.morningroutines.ui.CertificateDetailActivity;
import com.velrimex.morningroutines.ui.CertificateOverviewActivity;
import com.velrimex.morningroutines.ui.ChildImageActivity;

import app.dev.DevSettingsRepository;
import app.dev.DevSettingsViewModel;
import app.routine2.CertificatesStatusViewModel;
import app.routine2.CertificatesViewModel;
import app.routine2.ServiceHolder;
import app.routine2.ServiceHolder2;

import functions.ResultSupplier;

import kotlin.Unit;

import settings.ErrorReporter;

/**
 * One Function0 for many small jobs, chosen by kind. argument is cast to the type each case
 * expects, so a kind paired with the wrong argument fails with ClassCastException.
 */
public final class DependencyFactory implements ResultSupplier {
    public final int kind;
    public final Object argument;

    public DependencyFactory(int i, Object obj) {
        this.kind = i;
        this.argument = obj;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 5:
                Context buyContext = (Context) this.argument;
                buyContext.startActivity(new Intent(buyContext, BuyActivity.class));
                return unit;
            case 6:
                Context applicationContext = ((CertificateDetailActivity) this.argument).getApplicationContext();
                // The repository comes from the provider each time a view model is built; the same
                // pattern follows for kinds 7, 9, 10, 13 and 17.
                CertificatesRepository certificatesRepository = (CertificatesRepository) ((ServiceHolder) AppUtils.getAppComponent(applicationContext).certificateDetailFactory.instance).service.provider.get();
                return new CertificatesViewModel(certificatesRepository);
            case 7:
                Context applicationContext2 = ((CertificateOverviewActivity) this.argument).getApplicationContext();
                CertificatesRepository certificatesRepository2 = (CertificatesRepository) ((ServiceHolder2) AppUtils.getAppComponent(applicationContext2).certificateOverviewFactory.instance).service.provider.get();
                return new CertificatesStatusViewModel(certificatesRepository2);
            case 8:
                ChildImageActivity childImageActivity = (ChildImageActivity) this.argument;
                AppUtils.setPhotoName(childImageActivity, null);
                childImageActivity.updateImagePreview();
                return unit;
            case 9:
                Context applicationContext3 = ((ResultsActivity) this.argument).getApplicationContext();
                CertificatesRepository certificatesRepository3 = (CertificatesRepository) ((ServiceHolder3) AppUtils.getAppComponent(applicationContext3).resultsFactory.instance).service.provider.get();
                return new CertificateListViewModel(certificatesRepository3);
            case 10:
                Context applicationContext4 = ((RoutinesSettingsActivity) this.argument).getApplicationContext();
                Service routinesFactory = ((ServiceHolder5) AppUtils.getAppComponent(applicationContext4).routinesSettingsFactory.instance).service;
                RoutineRepository routineRepository = (RoutineRepository) ((p8.c_2) routinesFactory.firstProvider).get();
                app.ondemand.AnimationLoopListener settingsStore = (app.ondemand.AnimationLoopListener) ((BindingFactory) routinesFactory.secondProvider).get();
                return new OnDemandRoutinesViewModel(routineRepository, settingsStore);
            case 13:
                Context applicationContext5 = ((MainFlowActivity) this.argument).getApplicationContext();
                BindingFactory mainFlowFactory = (BindingFactory) ((RepositoryHolder) AppUtils.getAppComponent(applicationContext5).mainFlowFactory.instance).repository;
                RoutineRepository routineRepository2 = (RoutineRepository) mainFlowFactory.firstProvider.get();
                PurchaseManager purchaseManager = (PurchaseManager) mainFlowFactory.secondProvider.get();
                return new RoutinesViewModel(routineRepository2, purchaseManager);
            case 17:
                Context applicationContext6 = ((DevSettingsActivity) this.argument).getApplicationContext();
                DevSettingsRepository devSettingsRepository = (DevSettingsRepository) ((ErrorReporter) AppUtils.getAppComponent(applicationContext6).devSettingsFactory.instance).factory.provider.get();
                return new DevSettingsViewModel(devSettingsRepository);
            default:
                // Each screen adds its kind here as it enters the build; the full set is in
                // src/unbuilt/java/app/coroutine/DependencyFactory.java.
                throw new IllegalArgumentException("Unknown kind: " + this.kind);
        }
    }

}
