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

import com.velrimex.morningroutines.roomdb.VelrimexDatabase;
import com.velrimex.morningroutines.ui.BillingClient;
import com.velrimex.morningroutines.ui.ChallengeActivity;
import com.velrimex.morningroutines.ui.ChallengeEveningActivity;
import com.velrimex.morningroutines.ui.EveningActivitiesSettingsActivity;
import com.velrimex.morningroutines.ui.MorningActivitiesSettingsActivity;
import com.velrimex.morningroutines.ui.MorningActivityDetailSettingsActivity;
import com.velrimex.morningroutines.util.TrackingHelper;

/**
 * The app's dependency component. MorningRoutinesApplication builds it once and fills the
 * providers; the screens read them. The single instances (p8.a_2) live as long as the process.
 * The view-model holders are constant providers (a8.c_2) whose `instance` the readers cast.
 */
public final class AppComponent2 {
    // Filled by the Application.
    public p8.c_2<Context> contextProvider;
    public p8.c_2<PreferenceStore> preferenceStoreProvider;
    public p8.c_2<TimerState> timerStateProvider;
    public p8.c_2<AnalyticsLogger> contextTwoProvider;
    public p8.c_2<PermissionHelper> contextThreeProvider;
    public p8.c_2<app.alarm.ReminderScheduler> contextFourProvider;
    public p8.c_2<ContextHolder> contextFiveProvider;
    public p8.c_2<MusicPlayer> contextSixProvider;
    public p8.c_2<FadeController> contextSevenProvider;
    public p8.c_2<DiplomaPrinter> contextNineProvider;
    public p8.c_2<MailIntents> secondaryContextProvider;
    public p8.c_2<HolidayThemes> utilityProvider;
    public p8.c_2<VelrimexDatabase> poolContextProvider;
    public p8.c_2<DevSettingsRepository> handlerProvider;
    public p8.c_2<PurchaseManager> executorProvider;
    public p8.c_2<RoutineRepository> poolServiceProvider;
    public p8.c_2<CertificatesRepository> executorServiceProvider;
    public a8.c_2 firestoreProvider;
    public a8.c_2 firebaseTokenRetrieverProvider;
    public a8.c_2 enhancedBillingClientProvider;
    public a8.c_2 velrimexDatabaseProvider;
    public a8.c_2 firestoreServiceProvider;
    public a8.c_2 actionTypeRepositoryProvider;
    public a8.c_2 actionRepositoryProvider;
    public a8.c_2 routineStateFactory;

    // The same providers under the names the screens read them by.
    public p8.c_2<PreferenceStore> settingsStoreProvider;
    public p8.c_2<PreferenceStore> appHelper;
    public p8.c_2<TimerState> timerState;
    public p8.c_2<TimerState> timer;
    public p8.c_2<TimerState> routineTimerProvider;
    public p8.c_2<VelrimexDatabase> databaseProvider;
    public p8.c_2<RoutineRepository> routineRepositoryProvider;
    public p8.c_2<RoutineRepository> repositoryProvider;
    public p8.c_2<CertificatesRepository> certificates;
    public p8.c_2<DevSettingsRepository> devSettingsRepositoryProvider;
    public p8.c_2<PurchaseManager> purchaseManagerProvider;
    public p8.c_2<PurchaseManager> billingClientProvider;
    public p8.c_2<AnalyticsLogger> analyticsLoggerProvider;
    public p8.c_2<AnalyticsLogger> trackingHelperProvider;
    public p8.c_2<AnalyticsLogger> baseHelper;
    public p8.c_2<PermissionHelper> permissionHelperProvider;
    public p8.c_2<PermissionHelper> requestPermissionHelperProvider;
    public p8.c_2<app.alarm.ReminderScheduler> reminderSchedulerProvider;
    public p8.c_2<app.alarm.ReminderScheduler> notificationHelper;
    public p8.c_2<ContextHolder> contextHolderProvider;
    public p8.c_2<MusicPlayer> mediaPlayer;
    public p8.c_2<MusicPlayer> musicPlayer;
    public p8.c_2<MusicPlayer> routineMediaPlayerProvider;
    public p8.c_2<FadeController> animationHelper;
    public p8.c_2<FadeController> routineAnimationHelperProvider;
    public p8.c_2<DiplomaPrinter> diplomaPrinterProvider;
    public p8.c_2<MailIntents> mailIntentsProvider;
    public p8.c_2<HolidayThemes> holidayThemesProvider;
    public a8.c_2 devSettingsFactory;
    public a8.c_2 routinesSettingsFactory;
    public a8.c_2 holder;
    public a8.c_2 mainFlowFactory;
    public a8.c_2 certificateDetailFactory;
    public a8.c_2 certificateOverviewFactory;
    public a8.c_2 resultsFactory;

    // The older screens are handed their members here. Each gets its own old billing manager,
    // which connects and disconnects with the screen's lifecycle.
    public void inject(ChallengeActivity activity) {
        activity.billingClient = new BillingClient(contextProvider.get());
    }

    public void inject(ChallengeEveningActivity activity) {
        activity.billingClient = new BillingClient(contextProvider.get());
    }

    public void inject(MorningActivitiesSettingsActivity activity) {
        activity.billingClient = new BillingClient(contextProvider.get());
        activity.trackingHelper = new TrackingHelper(contextProvider.get());
    }

    public void inject(EveningActivitiesSettingsActivity activity) {
        activity.billingClient = new BillingClient(contextProvider.get());
    }

    public void inject(MorningActivityDetailSettingsActivity activity) {
        activity.billingClient = new BillingClient(contextProvider.get());
    }
}
