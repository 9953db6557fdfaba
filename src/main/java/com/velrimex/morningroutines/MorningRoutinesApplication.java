package com.velrimex.morningroutines;

import anim.AnimationLoopListener;

import di.AppComponent2;
import di.BindingFactory;
import di.ContextFactory;
import di.ProvisionFactory;
import di.ServiceFactory;

import android.app.Application;

import pool.SharedPool;

import app.alarm.AppUtils;

import m6.g_2;

import app.routine2.MainFlowFactory;
import app.routine2.RoutineStateFactory;
import app.routine2.CertificateDetailFactory;
import app.routine2.CertificateOverviewFactory;
import app.routine2.ResultsFactory;
import app.routine2.RoutineDetailFactory;
import app.routine2.RoutinesSettingsFactory;

import p8.a_2;

import system.SystemModule;

import settings.ErrorReporter;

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
        SystemModule systemModule = new SystemModule(1);
        SharedPool sharedPool = new SharedPool(2);

        // Wire up the dependency component
        AppComponent2 component = new AppComponent2();
        // Order matters from here on. Later factories read provider fields from `component`, so
        // each field must be assigned before the factory that reads it.
        p8.c_2 contextProvider = a_2.a(new ContextFactory(contextModule, 0));
        component.contextProvider = contextProvider;
        component.preferenceStoreProvider = a_2.a(new AnimationLoopListener(1, contextModule, contextProvider));
        component.timerStateProvider = a_2.a(new ProvisionFactory(contextModule, component.contextProvider, 8));
        component.contextFourProvider = a_2.a(new ProvisionFactory(contextModule, component.contextProvider, 4));
        p8.c_2 contextProvider1 = component.contextProvider;
        // The chain is contextProvider, then poolContextProvider, then handlerProvider, then
        // executorProvider. Each one is built from the one before it.
        p8.c_2 contextProvider2 = a_2.a(new ProvisionFactory(sharedPool, contextProvider1, 0));
        component.poolContextProvider = contextProvider2;
        p8.c_2 handlerProvider = a_2.a(new ProvisionFactory(sharedPool, contextProvider2, 1));
        component.handlerProvider = handlerProvider;
        p8.c_2 executorProvider = a_2.a(new BindingFactory(systemModule, component.contextProvider, handlerProvider));
        component.executorProvider = executorProvider;
        // This needs poolContextProvider, contextProvider and executorProvider, so it can only be
        // built after all three are set.
        component.poolServiceProvider = a_2.a(new ServiceFactory(sharedPool, component.poolContextProvider, component.contextProvider, executorProvider, 1));
        component.contextNineProvider = a_2.a(new ProvisionFactory(contextModule, component.contextProvider, 9));
        component.utilityProvider = a_2.a(new factories.UtilityFactory(contextModule));
        component.contextFiveProvider = a_2.a(new ProvisionFactory(contextModule, component.contextProvider, 5));
        component.secondaryContextProvider = a_2.a(new ContextFactory(contextModule, 1));
        component.contextThreeProvider = a_2.a(new ProvisionFactory(contextModule, component.contextProvider, 3));
        component.contextTwoProvider = a_2.a(new ProvisionFactory(contextModule, component.contextProvider, 2));
        component.contextSevenProvider = a_2.a(new ProvisionFactory(contextModule, component.contextProvider, 7));
        component.contextSixProvider = a_2.a(new ProvisionFactory(contextModule, component.contextProvider, 6));
        p8.c_2 executorServiceProvider = a_2.a(new ServiceFactory(sharedPool, component.poolContextProvider, component.contextProvider, component.executorProvider, 0));
        component.executorServiceProvider = executorServiceProvider;
        ProvisionFactory firebaseFirestoreSettings = new ProvisionFactory(component.handlerProvider, 14);
        ErrorReporter errorReporter = new ErrorReporter(firebaseFirestoreSettings);
        component.firestoreProvider = new a8.c_2(1, errorReporter);
        // This provider is reused below by the token, billing, database and routine repository
        // factories.
        p8.c_2 serviceProvider = component.poolServiceProvider;
        factories.UtilityFactory fcmProvider = new factories.UtilityFactory(15);
        new a8.c_2(1, fcmProvider);
        BindingFactory firebaseBinding = new BindingFactory(component.poolContextProvider, component.contextProvider, 1);
        animation.AnimationFactory firebaseRetriever = new animation.AnimationFactory(4, serviceProvider, firebaseBinding);
        RoutinesSettingsFactory firebaseTokenRetriever = new RoutinesSettingsFactory(firebaseRetriever);
        component.firebaseTokenRetrieverProvider = new a8.c_2(1, firebaseTokenRetriever);
        ProvisionFactory billingFactory = new ProvisionFactory(serviceProvider, 13);
        RoutineDetailFactory enhancedBillingClient = new RoutineDetailFactory(billingFactory);
        component.enhancedBillingClientProvider = new a8.c_2(1, enhancedBillingClient);
        p8.c_2 executor = component.executorProvider;
        BindingFactory roomProvider = new BindingFactory(serviceProvider, executor, 2);
        MainFlowFactory velrimexDatabase = new MainFlowFactory(roomProvider);
        component.velrimexDatabaseProvider = new a8.c_2(1, velrimexDatabase);
        // These three repositories share executorServiceProvider and differ only in the factory
        // index: 10, 11 and 12.
        ProvisionFactory firestoreServiceFactory = new ProvisionFactory(executorServiceProvider, 10);
        CertificateDetailFactory firestoreService = new CertificateDetailFactory(firestoreServiceFactory);
        component.firestoreServiceProvider = new a8.c_2(1, firestoreService);
        ProvisionFactory actionTypeFactory = new ProvisionFactory(executorServiceProvider, 11);
        CertificateOverviewFactory actionTypeRepository = new CertificateOverviewFactory(actionTypeFactory);
        component.actionTypeRepositoryProvider = new a8.c_2(1, actionTypeRepository);
        ProvisionFactory actionFactory = new ProvisionFactory(executorServiceProvider, 12);
        ResultsFactory actionRepository = new ResultsFactory(actionFactory);
        component.actionRepositoryProvider = new a8.c_2(1, actionRepository);
        BindingFactory routineFactory = new BindingFactory(serviceProvider, executor, 3);
        RoutineStateFactory routineRepository = new RoutineStateFactory(routineFactory);
        component.routineStateFactory = new a8.c_2(1, routineRepository);

        // The screens read these providers under other names.
        component.settingsStoreProvider = component.preferenceStoreProvider;
        component.appHelper = component.preferenceStoreProvider;
        component.timerState = component.timerStateProvider;
        component.timer = component.timerStateProvider;
        component.routineTimerProvider = component.timerStateProvider;
        component.databaseProvider = component.poolContextProvider;
        component.routineRepositoryProvider = component.poolServiceProvider;
        component.repositoryProvider = component.poolServiceProvider;
        component.certificates = component.executorServiceProvider;
        component.devSettingsRepositoryProvider = component.handlerProvider;
        component.purchaseManagerProvider = component.executorProvider;
        component.billingClientProvider = component.executorProvider;
        component.analyticsLoggerProvider = component.contextTwoProvider;
        component.trackingHelperProvider = component.contextTwoProvider;
        component.baseHelper = component.contextTwoProvider;
        component.permissionHelperProvider = component.contextThreeProvider;
        component.requestPermissionHelperProvider = component.contextThreeProvider;
        component.reminderSchedulerProvider = component.contextFourProvider;
        component.notificationHelper = component.contextFourProvider;
        component.contextHolderProvider = component.contextFiveProvider;
        component.mediaPlayer = component.contextSixProvider;
        component.musicPlayer = component.contextSixProvider;
        component.routineMediaPlayerProvider = component.contextSixProvider;
        component.animationHelper = component.contextSevenProvider;
        component.routineAnimationHelperProvider = component.contextSevenProvider;
        component.diplomaPrinterProvider = component.contextNineProvider;
        component.mailIntentsProvider = component.secondaryContextProvider;
        component.holidayThemesProvider = component.utilityProvider;
        component.devSettingsFactory = component.firestoreProvider;
        component.routinesSettingsFactory = component.firebaseTokenRetrieverProvider;
        component.holder = component.enhancedBillingClientProvider;
        component.mainFlowFactory = component.velrimexDatabaseProvider;
        component.certificateDetailFactory = component.firestoreServiceProvider;
        component.certificateOverviewFactory = component.actionTypeRepositoryProvider;
        component.resultsFactory = component.actionRepositoryProvider;

        // The component is assigned before the Firebase setup and the preference write.
        this.component = component;
        // Both branches look up Crashlytics the same way. They differ only in the flag passed to
        // crashlytics.a: true when W returns true, false otherwise.
        if (!n9.d_2.W("release", "release")) {
            g_2 firebaseApp = g_2.b();
            firebaseApp.a();
            t6.b_2 crashlytics = (t6.b_2) firebaseApp.d.a(t6.b_2.class);
            // A missing Crashlytics component aborts startup with an exception that names it.
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            crashlytics.a(false);
        } else {
            g_2 firebaseApp = g_2.b();
            firebaseApp.a();
            t6.b_2 crashlytics = (t6.b_2) firebaseApp.d.a(t6.b_2.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            crashlytics.a(true);
        }

        // Resetting this flag on every process start makes the developer-option dialog flag last
        // one session. apply() writes the change asynchronously.
        AppUtils.getPreferences(this).edit().putBoolean("pref_developer_option_dialog_shown_per_session", false).apply();
    }
}
