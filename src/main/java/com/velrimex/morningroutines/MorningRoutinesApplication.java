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

import app.routine2.RepositoryHolder;
import app.routine2.RepositoryHolder2;
import app.routine2.ServiceHolder;
import app.routine2.ServiceHolder2;
import app.routine2.ServiceHolder3;
import app.routine2.ServiceHolder4;
import app.routine2.ServiceHolder5;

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
        // The chain is contextProvider, then poolContextProvider, then handlerProvider, then
        // executorProvider. Each one is built from the one before it.
        p8.c_2 databaseProvider = a_2.a(new ProvisionFactory(sharedPool, component.contextProvider, 0));
        component.poolContextProvider = databaseProvider;
        p8.c_2 devSettingsRepositoryProvider = a_2.a(new ProvisionFactory(sharedPool, databaseProvider, 1));
        component.handlerProvider = devSettingsRepositoryProvider;
        p8.c_2 purchaseManagerProvider = a_2.a(new BindingFactory(systemModule, component.contextProvider, devSettingsRepositoryProvider));
        component.executorProvider = purchaseManagerProvider;
        // This needs poolContextProvider, contextProvider and executorProvider, so it can only be
        // built after all three are set.
        component.poolServiceProvider = a_2.a(new ServiceFactory(sharedPool, component.poolContextProvider, component.contextProvider, purchaseManagerProvider, 1));
        component.contextNineProvider = a_2.a(new ProvisionFactory(contextModule, component.contextProvider, 9));
        component.utilityProvider = a_2.a(new factories.UtilityFactory(contextModule));
        component.contextFiveProvider = a_2.a(new ProvisionFactory(contextModule, component.contextProvider, 5));
        component.secondaryContextProvider = a_2.a(new ContextFactory(contextModule, 1));
        component.contextThreeProvider = a_2.a(new ProvisionFactory(contextModule, component.contextProvider, 3));
        component.contextTwoProvider = a_2.a(new ProvisionFactory(contextModule, component.contextProvider, 2));
        component.contextSevenProvider = a_2.a(new ProvisionFactory(contextModule, component.contextProvider, 7));
        component.contextSixProvider = a_2.a(new ProvisionFactory(contextModule, component.contextProvider, 6));
        p8.c_2 certificatesRepositoryProvider = a_2.a(new ServiceFactory(sharedPool, component.poolContextProvider, component.contextProvider, component.executorProvider, 0));
        component.executorServiceProvider = certificatesRepositoryProvider;
        component.firestoreProvider = new a8.c_2(1, new ErrorReporter(new ProvisionFactory(component.handlerProvider, 14)));
        // The routine repository, reused below by four of the view-model holders.
        p8.c_2 routineRepositoryProvider = component.poolServiceProvider;
        component.firebaseTokenRetrieverProvider = new a8.c_2(1, new ServiceHolder5(new animation.AnimationFactory(4, routineRepositoryProvider,
                new BindingFactory(component.poolContextProvider, component.contextProvider, 1))));
        component.enhancedBillingClientProvider = new a8.c_2(1, new ServiceHolder4(new ProvisionFactory(routineRepositoryProvider, 13)));
        component.velrimexDatabaseProvider = new a8.c_2(1, new RepositoryHolder(new BindingFactory(routineRepositoryProvider, purchaseManagerProvider, 2)));
        // These three holders share the certificates repository and differ only in the factory
        // index: 10, 11 and 12.
        component.firestoreServiceProvider = new a8.c_2(1, new ServiceHolder(new ProvisionFactory(certificatesRepositoryProvider, 10)));
        component.actionTypeRepositoryProvider = new a8.c_2(1, new ServiceHolder2(new ProvisionFactory(certificatesRepositoryProvider, 11)));
        component.actionRepositoryProvider = new a8.c_2(1, new ServiceHolder3(new ProvisionFactory(certificatesRepositoryProvider, 12)));
        component.routineStateFactory = new a8.c_2(1, new RepositoryHolder2(new BindingFactory(routineRepositoryProvider, purchaseManagerProvider, 3)));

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
        // crashlytics.a: true when the build type contains "release", false otherwise.
        if (!"release".contains("release")) {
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
