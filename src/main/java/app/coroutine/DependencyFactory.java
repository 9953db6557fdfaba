package app.coroutine;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.dev.DevSettingsActivity;
import com.velrimex.morningroutines.ui.BuyActivity;
import com.velrimex.morningroutines.ui.CertificateDetailActivity;
import com.velrimex.morningroutines.ui.CertificateOverviewActivity;
import com.velrimex.morningroutines.ui.ChildImageActivity;
import com.velrimex.morningroutines.ui.ResultsActivity;
import com.velrimex.morningroutines.ui.RoutinesSettingsActivity;
import com.velrimex.morningroutines.ui.SetChildImageActivity;
import com.velrimex.morningroutines.ui.SettingsActivity;
import com.velrimex.morningroutines.ui.flow.MainFlowActivity;

import java.util.HashSet;
import java.util.Set;

import app.alarm.AppUtils;
import app.alarm.ReminderScheduler;
import app.layout.ActivitySetChildsImageBinding;
import app.dev.DevSettingsRepository;
import app.dev.DevSettingsViewModel;
import app.purchase.PurchaseManager;
import app.routine.CertificatesRepository;
import app.routine.RoutineRepository;
import app.routine2.CertificateListViewModel;
import app.routine2.CertificatesStatusViewModel;
import app.routine2.CertificatesViewModel;
import app.routine2.OnDemandRoutinesViewModel;
import app.routine2.RoutinesViewModel;
import app.service.ProviderPair;

import di.AppComponent;
import di.BindingFactory;

import functions.ResultSupplier;

import kotlin.Unit;

/**
 * One Function0 for many small jobs, chosen by kind. argument is cast to the type each case
 * expects, so a kind paired with the wrong argument fails with ClassCastException.
 */
public final class DependencyFactory implements ResultSupplier {
    public final int kind;
    public final Object argument;

    public DependencyFactory(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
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
                CertificatesRepository certificatesRepository = (CertificatesRepository) AppUtils.getAppComponent(applicationContext).certificateDetailFactory.get().factory.provider.get();
                return new CertificatesViewModel(certificatesRepository);
            case 7:
                Context applicationContext2 = ((CertificateOverviewActivity) this.argument).getApplicationContext();
                CertificatesRepository certificatesRepository2 = (CertificatesRepository) AppUtils.getAppComponent(applicationContext2).certificateOverviewFactory.get().factory.provider.get();
                return new CertificatesStatusViewModel(certificatesRepository2);
            case 8:
                ChildImageActivity childImageActivity = (ChildImageActivity) this.argument;
                AppUtils.setPhotoName(childImageActivity, null);
                childImageActivity.updateImagePreview();
                return unit;
            case 9:
                Context applicationContext3 = ((ResultsActivity) this.argument).getApplicationContext();
                CertificatesRepository certificatesRepository3 = (CertificatesRepository) AppUtils.getAppComponent(applicationContext3).resultsFactory.get().factory.provider.get();
                return new CertificateListViewModel(certificatesRepository3);
            case 10:
                Context applicationContext4 = ((RoutinesSettingsActivity) this.argument).getApplicationContext();
                ProviderPair routinesFactory = AppUtils.getAppComponent(applicationContext4).routinesSettingsFactory.get().factory;
                RoutineRepository routineRepository = (RoutineRepository) routinesFactory.firstProvider.get();
                app.ondemand.OnDemandRoutineRepository settingsStore = (app.ondemand.OnDemandRoutineRepository) ((BindingFactory) routinesFactory.secondProvider).get();
                return new OnDemandRoutinesViewModel(routineRepository, settingsStore);
            case 11:
                SetChildImageActivity setChildImageActivity = (SetChildImageActivity) this.argument;
                AppUtils.setPhotoName(setChildImageActivity, null);
                setChildImageActivity.loadChildImage();
                ActivitySetChildsImageBinding binding = setChildImageActivity.binding;
                // binding must be set before this runs; each of the three checks throws otherwise.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.deleteButton.setVisibility(View.GONE);
                ActivitySetChildsImageBinding binding2 = setChildImageActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.kidsImageBorder.setVisibility(View.GONE);
                ActivitySetChildsImageBinding binding3 = setChildImageActivity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.kidsImage.setImageDrawable(setChildImageActivity.getDrawable(R.drawable.theme_placeholder));
                return unit;
            case 12:
                SettingsActivity settingsActivity = (SettingsActivity) this.argument;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowCoroutine(settingsActivity, null, 1));
                ReminderScheduler reminderScheduler = settingsActivity.reminderScheduler;
                // Checked before edit(), so a missing helper throws before any preference is
                // staged.
                if (reminderScheduler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reminderScheduler");
                    throw null;
                }
                SharedPreferences.Editor spEditor = AppUtils.getPreferences(settingsActivity).edit();
                // Empty set, so no stars are kept from the last round.
                Set emptySet = new HashSet();
                spEditor.putString("pref_name", settingsActivity.getString(R.string.default_kids_name));
                spEditor.putString("pref_reward", settingsActivity.getString(R.string.default_kids_reward));
                spEditor.putString("pref_photo_name", "");
                spEditor.putInt("pref_target_stars", 225);
                spEditor.putInt("pref_current_stars", 0);
                spEditor.putString("pref_last_round_activities", "");
                spEditor.putStringSet("pref_last_round_activities_stars", emptySet);
                spEditor.putBoolean("pref_is_background_music_enabled", true);
                spEditor.putBoolean("pref_has_activity_been_started_at_least_once", false);
                spEditor.putBoolean("pref_is_auto_next_enabled", false);
                spEditor.putBoolean("pref_is_swipe_next_enabled", true);
                spEditor.putBoolean("pref_is_pause_enabled", false);
                // 28,800,000 ms = 8 × 3,600,000 ms, or 8 hours.
                spEditor.putLong("pref_morning_reminder_time", 28800000L);
                spEditor.putBoolean("pref_is_reminder_enabled", false);
                // The scheduler is switched off to match the false flag stored above.
                reminderScheduler.setReminderEnabled(false);
                spEditor.putString("pref_selected_theme", AppUtils.DEFAULT_THEME.toString());
                spEditor.putBoolean("pref_developer_option_dialog_do_not_show_anymore", false);
                spEditor.putBoolean("pref_developer_option_dialog_shown_per_session", false);
                // Nothing is saved until this line, so a throw above leaves every stored value as
                // it was. apply() updates memory at once and writes to disk in the background.
                spEditor.apply();
                return unit;
            case 13:
                Context applicationContext5 = ((MainFlowActivity) this.argument).getApplicationContext();
                BindingFactory mainFlowFactory = (BindingFactory) AppUtils.getAppComponent(applicationContext5).mainFlowFactory.get().factory;
                RoutineRepository routineRepository2 = (RoutineRepository) mainFlowFactory.firstProvider.get();
                PurchaseManager purchaseManager = (PurchaseManager) mainFlowFactory.secondProvider.get();
                return new RoutinesViewModel(routineRepository2, purchaseManager);
            case 17:
                Context applicationContext6 = ((DevSettingsActivity) this.argument).getApplicationContext();
                DevSettingsRepository devSettingsRepository = (DevSettingsRepository) AppUtils.getAppComponent(applicationContext6).devSettingsFactory.get().factory.provider.get();
                return new DevSettingsViewModel(devSettingsRepository);
            default:
                throw new IllegalArgumentException("Unknown kind: " + this.kind);
        }
    }

}
