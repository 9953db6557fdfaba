package com.velrimex.morningroutines;

import anim.PreferenceStoreFactory;

import di.AppComponent2;
import di.BindingFactory;
import di.ContextFactory;
import di.ProvisionFactory;
import di.ServiceFactory;

import android.app.Application;

import pool.DataModule;

import app.alarm.AppUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.routine2.RepositoryHolder;
import app.routine2.RepositoryHolder2;
import app.routine2.ServiceHolder;
import app.routine2.ServiceHolder2;
import app.routine2.ServiceHolder3;
import app.routine2.ServiceHolder4;
import app.routine2.ServiceHolder5;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import system.PurchaseModule;

import settings.DevSettingsFactoryHolder;

/**
 * Application entry point. onCreate builds the dependency component once and publishes it in
 * `component`, where activities fetch providers from it.
 */
public final class MorningRoutinesApplication extends Application {
    public AppComponent2 component;

    @Override
    public final void onCreate() {
        super.onCreate();
        modules.ContextModule contextModule = new modules.ContextModule(2, false);
        contextModule.context = this;
        PurchaseModule purchaseModule = new PurchaseModule(1);
        DataModule dataModule = new DataModule(2);

        // Wire up the dependency component
        AppComponent2 component = new AppComponent2();
        // Order matters from here on. Later factories read provider fields from `component`, so
        // each field must be assigned before the factory that reads it.
        Provider contextProvider = DoubleCheck.provider(new ContextFactory(contextModule, 0));
        component.contextProvider = contextProvider;
        component.preferenceStoreProvider = DoubleCheck.provider(new PreferenceStoreFactory(1, contextModule, contextProvider));
        component.timerStateProvider = DoubleCheck.provider(new ProvisionFactory(contextModule, component.contextProvider, 8));
        component.provideReminderSchedulerProvider = DoubleCheck.provider(new ProvisionFactory(contextModule, component.contextProvider, 4));
        Provider contextProvider1 = component.contextProvider;
        // The chain is contextProvider, then provideDatabaseProvider, then
        // provideDevSettingsRepositoryProvider, then providePurchaseManagerProvider. Each one is
        // built from the one before it.
        Provider contextProvider2 = DoubleCheck.provider(new ProvisionFactory(dataModule, contextProvider1, 0));
        component.provideDatabaseProvider = contextProvider2;
        Provider handlerProvider = DoubleCheck.provider(new ProvisionFactory(dataModule, contextProvider2, 1));
        component.provideDevSettingsRepositoryProvider = handlerProvider;
        Provider executorProvider = DoubleCheck.provider(new BindingFactory(purchaseModule, component.contextProvider, handlerProvider));
        component.providePurchaseManagerProvider = executorProvider;
        // This needs provideDatabaseProvider, contextProvider and providePurchaseManagerProvider, so
        // it can only be built after all three are set.
        component.provideRoutineRepositoryProvider = DoubleCheck.provider(new ServiceFactory(dataModule, component.provideDatabaseProvider, component.contextProvider, executorProvider, 1));
        component.provideDiplomaPrinterProvider = DoubleCheck.provider(new ProvisionFactory(contextModule, component.contextProvider, 9));
        component.provideHolidayThemesProvider = DoubleCheck.provider(new factories.HolidayThemesFactory(contextModule));
        component.provideContextHolderProvider = DoubleCheck.provider(new ProvisionFactory(contextModule, component.contextProvider, 5));
        component.provideMailIntentsProvider = DoubleCheck.provider(new ContextFactory(contextModule, 1));
        component.providePermissionHelperProvider = DoubleCheck.provider(new ProvisionFactory(contextModule, component.contextProvider, 3));
        component.provideAnalyticsLoggerProvider = DoubleCheck.provider(new ProvisionFactory(contextModule, component.contextProvider, 2));
        component.provideFadeControllerProvider = DoubleCheck.provider(new ProvisionFactory(contextModule, component.contextProvider, 7));
        component.provideMusicPlayerProvider = DoubleCheck.provider(new ProvisionFactory(contextModule, component.contextProvider, 6));
        Provider executorServiceProvider = DoubleCheck.provider(new ServiceFactory(dataModule, component.provideDatabaseProvider, component.contextProvider, component.providePurchaseManagerProvider, 0));
        component.provideCertificatesRepositoryProvider = executorServiceProvider;
        ProvisionFactory firebaseFirestoreSettings = new ProvisionFactory(component.provideDevSettingsRepositoryProvider, 14);
        DevSettingsFactoryHolder devSettingsHolder = new DevSettingsFactoryHolder(firebaseFirestoreSettings);
        component.devSettingsHolderProvider = InstanceFactory.create(devSettingsHolder);
        // This provider is reused below by the token, billing, database and routine repository
        // factories.
        Provider serviceProvider = component.provideRoutineRepositoryProvider;
        BindingFactory firebaseBinding = new BindingFactory(component.provideDatabaseProvider, component.contextProvider, 1);
        animation.OnDemandRoutinesProviders firebaseRetriever = new animation.OnDemandRoutinesProviders(4, serviceProvider, firebaseBinding);
        ServiceHolder5 firebaseTokenRetriever = new ServiceHolder5(firebaseRetriever);
        component.routinesSettingsHolderProvider = InstanceFactory.create(firebaseTokenRetriever);
        ProvisionFactory billingFactory = new ProvisionFactory(serviceProvider, 13);
        ServiceHolder4 enhancedBillingClient = new ServiceHolder4(billingFactory);
        component.routineDetailHolderProvider = InstanceFactory.create(enhancedBillingClient);
        Provider executor = component.providePurchaseManagerProvider;
        BindingFactory roomProvider = new BindingFactory(serviceProvider, executor, 2);
        RepositoryHolder velrimexDatabase = new RepositoryHolder(roomProvider);
        component.mainFlowHolderProvider = InstanceFactory.create(velrimexDatabase);
        // These three repositories share executorServiceProvider and differ only in the factory
        // index: 10, 11 and 12.
        ProvisionFactory firestoreServiceFactory = new ProvisionFactory(executorServiceProvider, 10);
        ServiceHolder firestoreService = new ServiceHolder(firestoreServiceFactory);
        component.certificateDetailHolderProvider = InstanceFactory.create(firestoreService);
        ProvisionFactory actionTypeFactory = new ProvisionFactory(executorServiceProvider, 11);
        ServiceHolder2 actionTypeRepository = new ServiceHolder2(actionTypeFactory);
        component.certificateOverviewHolderProvider = InstanceFactory.create(actionTypeRepository);
        ProvisionFactory actionFactory = new ProvisionFactory(executorServiceProvider, 12);
        ServiceHolder3 actionRepository = new ServiceHolder3(actionFactory);
        component.resultsHolderProvider = InstanceFactory.create(actionRepository);
        BindingFactory routineFactory = new BindingFactory(serviceProvider, executor, 3);
        RepositoryHolder2 routineRepository = new RepositoryHolder2(routineFactory);
        component.routineStateFactory = InstanceFactory.create(routineRepository);

        // The screens read these providers under other names.
        component.settingsStoreProvider = component.preferenceStoreProvider;
        component.appHelper = component.preferenceStoreProvider;
        component.timerState = component.timerStateProvider;
        component.timer = component.timerStateProvider;
        component.routineTimerProvider = component.timerStateProvider;
        component.databaseProvider = component.provideDatabaseProvider;
        component.routineRepositoryProvider = component.provideRoutineRepositoryProvider;
        component.repositoryProvider = component.provideRoutineRepositoryProvider;
        component.certificates = component.provideCertificatesRepositoryProvider;
        component.devSettingsRepositoryProvider = component.provideDevSettingsRepositoryProvider;
        component.purchaseManagerProvider = component.providePurchaseManagerProvider;
        component.billingClientProvider = component.providePurchaseManagerProvider;
        component.analyticsLoggerProvider = component.provideAnalyticsLoggerProvider;
        component.trackingHelperProvider = component.provideAnalyticsLoggerProvider;
        component.baseHelper = component.provideAnalyticsLoggerProvider;
        component.permissionHelperProvider = component.providePermissionHelperProvider;
        component.requestPermissionHelperProvider = component.providePermissionHelperProvider;
        component.reminderSchedulerProvider = component.provideReminderSchedulerProvider;
        component.notificationHelper = component.provideReminderSchedulerProvider;
        component.contextHolderProvider = component.provideContextHolderProvider;
        component.mediaPlayer = component.provideMusicPlayerProvider;
        component.musicPlayer = component.provideMusicPlayerProvider;
        component.routineMediaPlayerProvider = component.provideMusicPlayerProvider;
        component.animationHelper = component.provideFadeControllerProvider;
        component.routineAnimationHelperProvider = component.provideFadeControllerProvider;
        component.diplomaPrinterProvider = component.provideDiplomaPrinterProvider;
        component.mailIntentsProvider = component.provideMailIntentsProvider;
        component.holidayThemesProvider = component.provideHolidayThemesProvider;
        component.devSettingsFactory = component.devSettingsHolderProvider;
        component.routinesSettingsFactory = component.routinesSettingsHolderProvider;
        component.holder = component.routineDetailHolderProvider;
        component.mainFlowFactory = component.mainFlowHolderProvider;
        component.certificateDetailFactory = component.certificateDetailHolderProvider;
        component.certificateOverviewFactory = component.certificateOverviewHolderProvider;
        component.resultsFactory = component.resultsHolderProvider;

        // The component is assigned before the Firebase setup and the preference write.
        this.component = component;
        // Both branches look up Crashlytics the same way. They differ only in the flag passed to
        // setCrashlyticsCollectionEnabled: true when W returns true, false otherwise.
        if (!n9.d_2.W("release", "release")) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
        } else {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        }

        // Resetting this flag on every process start makes the developer-option dialog flag last
        // one session. apply() writes the change asynchronously.
        AppUtils.getPreferences(this).edit().putBoolean("pref_developer_option_dialog_shown_per_session", false).apply();
    }
}
