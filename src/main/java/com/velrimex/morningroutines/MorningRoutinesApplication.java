/*
 * Builds the application-wide dependency graph each time the process starts, when Android calls
 * onCreate on this Application. Three modules are created first, and the context module is given
 * the application. Each shared object's factory is then wrapped so the object is built on its
 * first get and reused after that. Providers are created in dependency order, because every
 * factory takes the provider fields as they stand at the moment it is built. Once the graph is
 * stored in the public component field, crash reporting is configured and a per-session preference
 * flag is cleared.
 */
package com.velrimex.morningroutines;

import anim.PreferenceStoreFactory;

import di.AppComponent;
import di.BindingFactory;
import di.ContextFactory;
import di.ProvisionFactory;
import di.RepositoryFactory;

import android.app.Application;

import pool.DataModule;

import app.alarm.AppUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.routine2.MainFlowFactory;
import app.routine2.RoutineStateFactory;
import app.routine2.CertificateDetailFactory;
import app.routine2.CertificateOverviewFactory;
import app.routine2.ResultsFactory;
import app.routine2.RoutineDetailFactory;
import app.routine2.RoutinesSettingsFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import system.PurchaseModule;

import settings.DevSettingsFactoryHolder;

public final class MorningRoutinesApplication extends Application {
    /**
     * Null until onCreate has wired every provider and alias. After that it holds the single graph
     * for the process.
     */
    public AppComponent component;

    @Override
    public final void onCreate() {
        super.onCreate();
        modules.ContextModule contextModule = new modules.ContextModule(2, false);
        // The application is set on the module before the module is passed to any factory below.
        contextModule.context = this;
        PurchaseModule purchaseModule = new PurchaseModule(1);
        DataModule dataModule = new DataModule(2);

        // Wire up the dependency component
        AppComponent component = new AppComponent();
        // DoubleCheck.provider wraps a factory so that the first get builds the object and every
        // later get returns that same instance. The context provider is stored first because
        // almost every later factory reads component.contextProvider.
        Provider contextProvider = DoubleCheck.provider(new ContextFactory(contextModule, 0));
        component.contextProvider = contextProvider;
        // The local contextProvider and component.contextProvider are the same object, so either
        // could be passed here.
        component.preferenceStoreProvider = DoubleCheck.provider(new PreferenceStoreFactory(1, contextModule, contextProvider));
        // The timer state and the reminder scheduler come from the same ProvisionFactory class,
        // with the same module and context. They differ only in the final integer argument.
        component.timerStateProvider = DoubleCheck.provider(new ProvisionFactory(contextModule, component.contextProvider, 8));
        component.provideReminderSchedulerProvider = DoubleCheck.provider(new ProvisionFactory(contextModule, component.contextProvider, 4));
        // The chain is contextProvider, then provideDatabaseProvider, then
        // provideDevSettingsRepositoryProvider, then providePurchaseManagerProvider. Each one is
        // built from the one before it.
        Provider databaseProvider = DoubleCheck.provider(new ProvisionFactory(dataModule, component.contextProvider, 0));
        component.provideDatabaseProvider = databaseProvider;
        Provider devSettingsRepositoryProvider = DoubleCheck.provider(new ProvisionFactory(dataModule, databaseProvider, 1));
        component.provideDevSettingsRepositoryProvider = devSettingsRepositoryProvider;
        // The purchase manager is built from the context and the dev settings repository, so both
        // must exist before this line.
        Provider purchaseManagerProvider = DoubleCheck.provider(new BindingFactory(purchaseModule, component.contextProvider, devSettingsRepositoryProvider));
        component.providePurchaseManagerProvider = purchaseManagerProvider;
        // This needs provideDatabaseProvider, contextProvider and providePurchaseManagerProvider, so
        // it can only be built after all three are set.
        component.provideRoutineRepositoryProvider = DoubleCheck.provider(new RepositoryFactory(dataModule, component.provideDatabaseProvider, component.contextProvider, purchaseManagerProvider, 1));
        // These providers take only the context module and the context provider, so their order
        // among themselves does not matter.
        component.provideDiplomaPrinterProvider = DoubleCheck.provider(new ProvisionFactory(contextModule, component.contextProvider, 9));
        component.provideHolidayThemesProvider = DoubleCheck.provider(new factories.HolidayThemesFactory(contextModule));
        component.provideContextHolderProvider = DoubleCheck.provider(new ProvisionFactory(contextModule, component.contextProvider, 5));
        component.provideMailIntentsProvider = DoubleCheck.provider(new ContextFactory(contextModule, 1));
        component.providePermissionHelperProvider = DoubleCheck.provider(new ProvisionFactory(contextModule, component.contextProvider, 3));
        component.provideAnalyticsLoggerProvider = DoubleCheck.provider(new ProvisionFactory(contextModule, component.contextProvider, 2));
        component.provideFadeControllerProvider = DoubleCheck.provider(new ProvisionFactory(contextModule, component.contextProvider, 7));
        component.provideMusicPlayerProvider = DoubleCheck.provider(new ProvisionFactory(contextModule, component.contextProvider, 6));
        // Built from the same RepositoryFactory inputs as the routine repository, with 0 in place
        // of 1. It is kept in a local for the three certificate holders below.
        Provider certificatesRepositoryProvider = DoubleCheck.provider(new RepositoryFactory(dataModule, component.provideDatabaseProvider, component.contextProvider, component.providePurchaseManagerProvider, 0));
        component.provideCertificatesRepositoryProvider = certificatesRepositoryProvider;
        // InstanceFactory.create wraps an object that is already built, so get returns this holder
        // itself. Unlike the DoubleCheck providers above, nothing is created lazily here.
        component.devSettingsHolderProvider = InstanceFactory.create(new DevSettingsFactoryHolder(new ProvisionFactory(component.provideDevSettingsRepositoryProvider, 14)));
        // The routine repository, reused below by four of the view-model holders.
        Provider routineRepositoryProvider = component.provideRoutineRepositoryProvider;
        // The routine settings holder combines the routine repository with a BindingFactory over
        // the database and context providers.
        component.routinesSettingsHolderProvider = InstanceFactory.create(new RoutinesSettingsFactory(new animation.OnDemandRoutinesProviders(4, routineRepositoryProvider,
                new BindingFactory(component.provideDatabaseProvider, component.contextProvider, 1))));
        component.routineDetailHolderProvider = InstanceFactory.create(new RoutineDetailFactory(new ProvisionFactory(routineRepositoryProvider, 13)));
        // This holder and the routine state factory at the end of the block take the same two
        // providers and differ only in 2 versus 3.
        component.mainFlowHolderProvider = InstanceFactory.create(new MainFlowFactory(new BindingFactory(routineRepositoryProvider, purchaseManagerProvider, 2)));
        // These three holders share the certificates repository and differ only in the factory
        // index: 10, 11 and 12.
        component.certificateDetailHolderProvider = InstanceFactory.create(new CertificateDetailFactory(new ProvisionFactory(certificatesRepositoryProvider, 10)));
        component.certificateOverviewHolderProvider = InstanceFactory.create(new CertificateOverviewFactory(new ProvisionFactory(certificatesRepositoryProvider, 11)));
        component.resultsHolderProvider = InstanceFactory.create(new ResultsFactory(new ProvisionFactory(certificatesRepositoryProvider, 12)));
        component.routineStateFactory = InstanceFactory.create(new RoutineStateFactory(new BindingFactory(routineRepositoryProvider, purchaseManagerProvider, 3)));

        // The screens read these providers under other names.
        component.settingsStoreProvider = component.preferenceStoreProvider;
        // Each alias refers to the same provider object, not a copy. For example, appHelper.get()
        // and settingsStoreProvider.get() both return the one preference store that DoubleCheck
        // builds.
        component.appHelper = component.preferenceStoreProvider;
        component.timerState = component.timerStateProvider;
        component.timer = component.timerStateProvider;
        component.routineTimerProvider = component.timerStateProvider;
        // Aliases must come after their originals. Copying a field before it is set would store
        // null in the alias.
        component.databaseProvider = component.provideDatabaseProvider;
        component.routineRepositoryProvider = component.provideRoutineRepositoryProvider;
        component.repositoryProvider = component.provideRoutineRepositoryProvider;
        component.certificatesRepositoryProvider = component.provideCertificatesRepositoryProvider;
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
        // mediaPlayer, musicPlayer and routineMediaPlayerProvider all yield the same music player
        // instance.
        component.mediaPlayer = component.provideMusicPlayerProvider;
        component.musicPlayer = component.provideMusicPlayerProvider;
        component.routineMediaPlayerProvider = component.provideMusicPlayerProvider;
        component.animationHelper = component.provideFadeControllerProvider;
        component.routineAnimationHelperProvider = component.provideFadeControllerProvider;
        component.diplomaPrinterProvider = component.provideDiplomaPrinterProvider;
        component.mailIntentsProvider = component.provideMailIntentsProvider;
        component.holidayThemesProvider = component.provideHolidayThemesProvider;
        // These aliases point at InstanceFactory wrappers, so each get returns the holder built
        // above.
        component.devSettingsFactory = component.devSettingsHolderProvider;
        component.routinesSettingsFactory = component.routinesSettingsHolderProvider;
        component.routineDetailFactory = component.routineDetailHolderProvider;
        component.mainFlowFactory = component.mainFlowHolderProvider;
        component.certificateDetailFactory = component.certificateDetailHolderProvider;
        component.certificateOverviewFactory = component.certificateOverviewHolderProvider;
        component.resultsFactory = component.resultsHolderProvider;

        // Assigned only after every provider and alias has been set, so anything that reads this
        // field once onCreate has run sees the fully wired graph.
        this.component = component;
        // Both branches look up Crashlytics the same way. They differ only in the flag passed to
        // setCrashlyticsCollectionEnabled: true when the build type contains "release", false otherwise.
        if (!"release".contains("release")) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
        } else {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        }

        // Runs on every process start, so the dialog flag is back to false each time the
        // Application is created. apply writes the change in the background.
        AppUtils.getPreferences(this).edit().putBoolean("pref_developer_option_dialog_shown_per_session", false).apply();
    }
}
