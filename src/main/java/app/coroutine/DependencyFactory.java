/*
 * Bundles several zero-argument actions behind one ResultSupplier, picked by the integer kind
 * fixed at construction and applied to the single stored argument. The view-model kinds cast the
 * argument to a specific activity, take its application context, look up the app component and
 * pull repositories from its providers before building a view model. The other kinds change UI
 * state or preferences and return Unit. Each kind must be paired with an argument of the matching
 * type, or the cast in invoke fails with ClassCastException.
 */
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

import di.BindingFactory;

import functions.ResultSupplier;

import kotlin.Unit;

public final class DependencyFactory implements ResultSupplier {
    /**
     * Chooses the branch in invoke; only 5 to 13 and 17 are handled, so values such as 0 to 4 or
     * 14 to 16 fall to the default and throw.
     */
    public final int kind;
    /**
     * A Context or a particular activity, depending on kind; its type is checked only by the casts
     * in invoke.
     */
    public final Object argument;

    public DependencyFactory(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    /**
     * Runs the branch for kind on every call, so the view-model kinds build a new view model each
     * time from whatever the providers return.
     */
    @Override
    public final Object invoke() {
        // Shared return value for the kinds that have no result of their own.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 5:
                Context buyContext = (Context) this.argument;
                buyContext.startActivity(new Intent(buyContext, BuyActivity.class));
                return unit;
            case 6:
                // The app component is reached through the application context, and the provider
                // chain yields an Object that is cast to the repository type.
                Context detailContext = ((CertificateDetailActivity) this.argument).getApplicationContext();
                CertificatesRepository certificatesRepository = (CertificatesRepository) AppUtils.getAppComponent(detailContext).certificateDetailFactory.get().factory.provider.get();
                return new CertificatesViewModel(certificatesRepository);
            case 7:
                Context overviewContext = ((CertificateOverviewActivity) this.argument).getApplicationContext();
                CertificatesRepository overviewRepository = (CertificatesRepository) AppUtils.getAppComponent(overviewContext).certificateOverviewFactory.get().factory.provider.get();
                return new CertificatesStatusViewModel(overviewRepository);
            case 8:
                ChildImageActivity childImageActivity = (ChildImageActivity) this.argument;
                // The photo name is cleared before the preview is refreshed, so the refresh runs
                // after the change.
                AppUtils.setPhotoName(childImageActivity, null);
                childImageActivity.updateImagePreview();
                return unit;
            case 9:
                Context resultsContext = ((ResultsActivity) this.argument).getApplicationContext();
                CertificatesRepository resultsRepository = (CertificatesRepository) AppUtils.getAppComponent(resultsContext).resultsFactory.get().factory.provider.get();
                return new CertificateListViewModel(resultsRepository);
            case 10:
                Context settingsContext = ((RoutinesSettingsActivity) this.argument).getApplicationContext();
                // This factory has two providers: the first gives the routine repository and the
                // second the on-demand repository, in the order OnDemandRoutinesViewModel takes
                // them.
                ProviderPair routinesFactory = AppUtils.getAppComponent(settingsContext).routinesSettingsFactory.get().factory;
                RoutineRepository routineRepository = (RoutineRepository) routinesFactory.firstProvider.get();
                app.ondemand.OnDemandRoutineRepository onDemandRepository = (app.ondemand.OnDemandRoutineRepository) routinesFactory.secondProvider.get();
                return new OnDemandRoutinesViewModel(routineRepository, onDemandRepository);
            case 11:
                SetChildImageActivity setChildImageActivity = (SetChildImageActivity) this.argument;
                // Clears the photo name and reloads the image, then hides the delete button and
                // border and shows the placeholder drawable, leaving the screen in its no-photo
                // state.
                AppUtils.setPhotoName(setChildImageActivity, null);
                setChildImageActivity.loadChildImage();
                ActivitySetChildsImageBinding binding = setChildImageActivity.binding;
                // binding is a late-initialised property; if the activity has not set it yet, this
                // throws UninitializedPropertyAccessException naming it, and the following throw
                // null is never reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.deleteButton.setVisibility(View.GONE);
                ActivitySetChildsImageBinding bindingForBorder = setChildImageActivity.binding;
                if (bindingForBorder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                bindingForBorder.kidsImageBorder.setVisibility(View.GONE);
                ActivitySetChildsImageBinding bindingForImage = setChildImageActivity.binding;
                if (bindingForImage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                bindingForImage.kidsImage.setImageDrawable(setChildImageActivity.getDrawable(R.drawable.theme_placeholder));
                return unit;
            case 12:
                SettingsActivity settingsActivity = (SettingsActivity) this.argument;
                // launch does not wait for the coroutine to finish, so its work is not ordered
                // against the preference writes below.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowCoroutine(settingsActivity, null, 1));
                ReminderScheduler reminderScheduler = settingsActivity.reminderScheduler;
                // The scheduler must be initialised before a reset; otherwise this throws before
                // any preference is written.
                if (reminderScheduler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reminderScheduler");
                    throw null;
                }
                // All defaults go through one editor and are written together by apply at the end,
                // so nothing is written if a step throws before apply.
                SharedPreferences.Editor spEditor = AppUtils.getPreferences(settingsActivity).edit();
                Set emptySet = new HashSet();
                spEditor.putString("pref_name", settingsActivity.getString(R.string.default_kids_name));
                spEditor.putString("pref_reward", settingsActivity.getString(R.string.default_kids_reward));
                spEditor.putString("pref_photo_name", "");
                // Default target of 225 stars; the current count is reset to 0 with it.
                spEditor.putInt("pref_target_stars", 225);
                spEditor.putInt("pref_current_stars", 0);
                spEditor.putString("pref_last_round_activities", "");
                spEditor.putStringSet("pref_last_round_activities_stars", emptySet);
                spEditor.putBoolean("pref_is_background_music_enabled", true);
                spEditor.putBoolean("pref_has_activity_been_started_at_least_once", false);
                spEditor.putBoolean("pref_is_auto_next_enabled", false);
                spEditor.putBoolean("pref_is_swipe_next_enabled", true);
                spEditor.putBoolean("pref_is_pause_enabled", false);
                // 28800000 ms is 8 hours (8 x 3600000), stored as the default reminder time.
                spEditor.putLong("pref_morning_reminder_time", 28800000L);
                spEditor.putBoolean("pref_is_reminder_enabled", false);
                // Turns the reminder off in the scheduler too, matching the false flag written
                // just above.
                reminderScheduler.setReminderEnabled(false);
                spEditor.putString("pref_selected_theme", AppUtils.DEFAULT_THEME.toString());
                spEditor.putBoolean("pref_developer_option_dialog_do_not_show_anymore", false);
                spEditor.putBoolean("pref_developer_option_dialog_shown_per_session", false);
                // apply updates the preferences in memory at once, writes to disk in the
                // background and reports no failure.
                spEditor.apply();
                return unit;
            case 13:
                Context applicationContext5 = ((MainFlowActivity) this.argument).getApplicationContext();
                // Unlike the other view-model kinds, this factory is cast to BindingFactory; its
                // first provider gives the routine repository and its second the purchase manager.
                BindingFactory mainFlowFactory = (BindingFactory) AppUtils.getAppComponent(applicationContext5).mainFlowFactory.get().factory;
                RoutineRepository routineRepository2 = (RoutineRepository) mainFlowFactory.firstProvider.get();
                PurchaseManager purchaseManager = (PurchaseManager) mainFlowFactory.secondProvider.get();
                return new RoutinesViewModel(routineRepository2, purchaseManager);
            case 17:
                Context devSettingsContext = ((DevSettingsActivity) this.argument).getApplicationContext();
                DevSettingsRepository devSettingsRepository = (DevSettingsRepository) AppUtils.getAppComponent(devSettingsContext).devSettingsFactory.get().factory.provider.get();
                return new DevSettingsViewModel(devSettingsRepository);
            default:
                // Any unlisted kind ends here, and the message carries the kind; for example, kind
                // 14 gives "Unknown kind: 14".
                throw new IllegalArgumentException("Unknown kind: " + this.kind);
        }
    }

}
