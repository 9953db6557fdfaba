/*
 * The component is a set of public, mutable provider fields plus five inject methods. Nothing here
 * builds a provider, so every field is null until assigned, and calling get on an unassigned field
 * throws NullPointerException. The inject methods write straight into the activities' fields.
 * Their only dependency is contextProvider, so it must be set before any inject call.
 */
package di;

import android.content.Context;

import app.alarm.AnalyticsLogger;
import app.alarm.ContextHolder;
import app.alarm.DiplomaPrinter;
import app.alarm.FadeController;
import app.alarm.HolidayThemes;
import app.alarm.MailIntents;
import app.alarm.MusicPlayer;
import app.alarm.PermissionHelper;
import app.alarm.PreferenceStore;
import app.alarm.TimerState;
import app.dev.DevSettingsRepository;
import app.purchase.PurchaseManager;
import app.routine.CertificatesRepository;
import app.routine.RoutineRepository;
import app.routine2.MainFlowFactory;
import app.routine2.RoutineStateFactory;
import app.routine2.CertificateDetailFactory;
import app.routine2.CertificateOverviewFactory;
import app.routine2.ResultsFactory;
import app.routine2.RoutineDetailFactory;
import app.routine2.RoutinesSettingsFactory;

import com.velrimex.morningroutines.roomdb.VelrimexDatabase;
import com.velrimex.morningroutines.ui.BillingClient;
import com.velrimex.morningroutines.ui.ChallengeActivity;
import com.velrimex.morningroutines.ui.ChallengeEveningActivity;
import com.velrimex.morningroutines.ui.EveningActivitiesSettingsActivity;
import com.velrimex.morningroutines.ui.MorningActivitiesSettingsActivity;
import com.velrimex.morningroutines.ui.MorningActivityDetailSettingsActivity;
import com.velrimex.morningroutines.util.TrackingHelper;

import javax.inject.Provider;

import settings.DevSettingsFactoryHolder;

/**
 * The app's dependency component. MorningRoutinesApplication builds it once and fills the
 * providers; the screens read them. The single instances (DoubleCheck) live as long as the process.
 * The view-model holders are constant providers (InstanceFactory) whose value the readers get.
 */
public final class AppComponent {
    // Filled by the Application.
    public Provider<Context> contextProvider;
    /**
     * PreferenceStore also backs settingsStoreProvider and appHelper below. Screens get the same
     * store through any of these names only if all the fields are assigned the same provider.
     */
    public Provider<PreferenceStore> preferenceStoreProvider;
    public Provider<TimerState> timerStateProvider;
    public Provider<AnalyticsLogger> provideAnalyticsLoggerProvider;
    public Provider<PermissionHelper> providePermissionHelperProvider;
    public Provider<app.alarm.ReminderScheduler> provideReminderSchedulerProvider;
    public Provider<ContextHolder> provideContextHolderProvider;
    public Provider<MusicPlayer> provideMusicPlayerProvider;
    public Provider<FadeController> provideFadeControllerProvider;
    public Provider<DiplomaPrinter> provideDiplomaPrinterProvider;
    public Provider<MailIntents> provideMailIntentsProvider;
    public Provider<HolidayThemes> provideHolidayThemesProvider;
    public Provider<VelrimexDatabase> provideDatabaseProvider;
    public Provider<DevSettingsRepository> provideDevSettingsRepositoryProvider;
    public Provider<PurchaseManager> providePurchaseManagerProvider;
    public Provider<RoutineRepository> provideRoutineRepositoryProvider;
    public Provider<CertificatesRepository> provideCertificatesRepositoryProvider;
    /**
     * The holder providers from here down to routineStateFactory give the factories for view
     * models. Of them, only routineStateFactory has no second name in the block below.
     */
    public Provider<DevSettingsFactoryHolder> devSettingsHolderProvider;
    public Provider<RoutinesSettingsFactory> routinesSettingsHolderProvider;
    public Provider<RoutineDetailFactory> routineDetailHolderProvider;
    public Provider<MainFlowFactory> mainFlowHolderProvider;
    public Provider<CertificateDetailFactory> certificateDetailHolderProvider;
    public Provider<CertificateOverviewFactory> certificateOverviewHolderProvider;
    public Provider<ResultsFactory> resultsHolderProvider;
    public Provider<RoutineStateFactory> routineStateFactory;

    // The same providers under the names the screens read them by.
    public Provider<PreferenceStore> settingsStoreProvider;
    /**
     * Several names share a type: PreferenceStore has two aliases, and TimerState, MusicPlayer and
     * AnalyticsLogger have three each. Each alias is its own field, so assigning one never fills
     * the others.
     */
    public Provider<PreferenceStore> appHelper;
    public Provider<TimerState> timerState;
    public Provider<TimerState> timer;
    public Provider<TimerState> routineTimerProvider;
    public Provider<VelrimexDatabase> databaseProvider;
    public Provider<RoutineRepository> routineRepositoryProvider;
    public Provider<RoutineRepository> repositoryProvider;
    public Provider<CertificatesRepository> certificatesRepositoryProvider;
    public Provider<DevSettingsRepository> devSettingsRepositoryProvider;
    public Provider<PurchaseManager> purchaseManagerProvider;
    /**
     * billingClientProvider hands out the newer PurchaseManager, not the BillingClient class that
     * the inject methods create for the older screens.
     */
    public Provider<PurchaseManager> billingClientProvider;
    public Provider<AnalyticsLogger> analyticsLoggerProvider;
    /**
     * trackingHelperProvider gives an AnalyticsLogger. The TrackingHelper of the older morning
     * settings screen is built in inject instead.
     */
    public Provider<AnalyticsLogger> trackingHelperProvider;
    public Provider<AnalyticsLogger> baseHelper;
    public Provider<PermissionHelper> permissionHelperProvider;
    public Provider<PermissionHelper> requestPermissionHelperProvider;
    /**
     * BootReceiver reads reminderSchedulerProvider, so this alias has to be filled before a boot
     * broadcast can be handled.
     */
    public Provider<app.alarm.ReminderScheduler> reminderSchedulerProvider;
    public Provider<app.alarm.ReminderScheduler> notificationHelper;
    public Provider<ContextHolder> contextHolderProvider;
    public Provider<MusicPlayer> mediaPlayer;
    public Provider<MusicPlayer> musicPlayer;
    public Provider<MusicPlayer> routineMediaPlayerProvider;
    public Provider<FadeController> animationHelper;
    public Provider<FadeController> routineAnimationHelperProvider;
    public Provider<DiplomaPrinter> diplomaPrinterProvider;
    public Provider<MailIntents> mailIntentsProvider;
    public Provider<HolidayThemes> holidayThemesProvider;
    public Provider<DevSettingsFactoryHolder> devSettingsFactory;
    public Provider<RoutinesSettingsFactory> routinesSettingsFactory;
    public Provider<RoutineDetailFactory> routineDetailFactory;
    public Provider<MainFlowFactory> mainFlowFactory;
    public Provider<CertificateDetailFactory> certificateDetailFactory;
    public Provider<CertificateOverviewFactory> certificateOverviewFactory;
    public Provider<ResultsFactory> resultsFactory;

    // The older screens are handed their members here. Each gets its own old billing manager,
    // which connects and disconnects with the screen's lifecycle.
    public void inject(ChallengeActivity activity) {
        // Each call builds from contextProvider.get(), so contextProvider must be assigned before
        // the first screen is injected. Two instances of one screen never share a manager.
        activity.billingClient = new BillingClient(contextProvider.get());
    }

    public void inject(ChallengeEveningActivity activity) {
        activity.billingClient = new BillingClient(contextProvider.get());
    }

    public void inject(MorningActivitiesSettingsActivity activity) {
        activity.billingClient = new BillingClient(contextProvider.get());
        // The morning settings screen is the only one given a TrackingHelper. That helper is also
        // new per call and keeps the Context from contextProvider for its analytics calls.
        activity.trackingHelper = new TrackingHelper(contextProvider.get());
    }

    public void inject(EveningActivitiesSettingsActivity activity) {
        // The evening settings screen gets only a billing manager, with no TrackingHelper.
        activity.billingClient = new BillingClient(contextProvider.get());
    }

    public void inject(MorningActivityDetailSettingsActivity activity) {
        activity.billingClient = new BillingClient(contextProvider.get());
    }
}
