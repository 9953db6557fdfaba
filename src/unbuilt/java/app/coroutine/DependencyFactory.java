package app.coroutine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.ImageView;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.s0;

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
import com.google.android.material.imageview.ShapeableImageView;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import app.alarm.AppUtils;
import app.alarm.ReminderScheduler;
import app.binding.ViewBindingHolder;
import app.dev.DevSettingsRepository;
import app.dev.DevSettingsViewModel;
import app.dev.DevSettingsViewModelFactory;
import app.di.AppComponent;
import app.di.DependencyProvider;
import app.factory.DependencyPair;
import app.completed.FlowCallbacks;
import app.flow.FlowStepFragment;
import app.purchase.PurchaseManager;
import app.routine.CertificatesRepository;
import app.routine.RoutineRepository;
import app.viewmodel.CertificateDetailViewModel;
import app.viewmodel.CertificateDetailViewModelFactory;
import app.viewmodel.CertificateOverviewViewModel;
import app.viewmodel.CertificateOverviewViewModelFactory;
import app.viewmodel.MainFlowViewModel;
import app.viewmodel.MainFlowViewModelFactory;
import app.viewmodel.ResultsViewModel;
import app.viewmodel.ResultsViewModelFactory;
import app.viewmodel.RoutinesSettingsViewModel;
import app.viewmodel.RoutinesSettingsViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import x4.b4_2;

/**
 * One Function0 for many small jobs, chosen by kind. argument is cast to the type each case
 * expects, so a kind paired with the wrong argument fails with ClassCastException.
 */
public final class DependencyFactory implements Function0 {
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
            case 0:
                // ":memory:" asks SQLite for a private in-memory database that lives only as long
                // as this connection.
                return ((b4_2) this.argument).i(":memory:");
            case 1:
                FileConnectionConfig config = (FileConnectionConfig) this.argument;
                // Opens the configured file through the configured driver.
                return config.driver.i(config.fileName);
            case 2:
                return s0.f((c1_2) this.argument);
            case 3:
                return new b.s_2((b.u_2) this.argument);
            case 4:
                androidx.lifecycle.v_2 owner = (e2.e_2) this.argument;
                owner.h().a(new e2.b_2(0, owner));
                return unit;
            case 5:
                Context buyContext = (g.h) this.argument;
                buyContext.startActivity(new Intent(buyContext, BuyActivity.class));
                return unit;
            case 6:
                Context applicationContext = ((CertificateDetailActivity) this.argument).getApplicationContext();
                // The repository comes from the provider each time a view model is built; the same
                // pattern follows for kinds 7, 9, 10, 13 and 17.
                CertificatesRepository certificatesRepository = (CertificatesRepository) ((CertificateDetailViewModelFactory) ((AppComponent) AppUtils.getAppComponent(applicationContext)).certificateDetailFactory.instance).factory.repositoryProvider.get();
                return new CertificateDetailViewModel(certificatesRepository);
            case 7:
                Context applicationContext2 = ((CertificateOverviewActivity) this.argument).getApplicationContext();
                CertificatesRepository certificatesRepository2 = (CertificatesRepository) ((CertificateOverviewViewModelFactory) ((AppComponent) AppUtils.getAppComponent(applicationContext2)).certificateOverviewFactory.instance).factory.repositoryProvider.get();
                return new CertificateOverviewViewModel(certificatesRepository2);
            case 8:
                ChildImageActivity childImageActivity = (ChildImageActivity) this.argument;
                AppUtils.setupToolbar(childImageActivity, null);
                childImageActivity.updateImagePreview();
                return unit;
            case 9:
                Context applicationContext3 = ((ResultsActivity) this.argument).getApplicationContext();
                CertificatesRepository certificatesRepository3 = (CertificatesRepository) ((ResultsViewModelFactory) ((AppComponent) AppUtils.getAppComponent(applicationContext3)).resultsFactory.instance).factory.repositoryProvider.get();
                return new ResultsViewModel(certificatesRepository3);
            case 10:
                Context applicationContext4 = ((RoutinesSettingsActivity) this.argument).getApplicationContext();
                DependencyPair routinesFactory = ((RoutinesSettingsViewModelFactory) ((AppComponent) AppUtils.getAppComponent(applicationContext4)).routinesSettingsFactory.instance).factory;
                RoutineRepository routineRepository = (RoutineRepository) ((p8.c_2) routinesFactory.firstProvider).get();
                a1.e_2 settingsStore = (a1.e_2) ((DependencyProvider) routinesFactory.secondProvider).get();
                return new RoutinesSettingsViewModel(routineRepository, settingsStore);
            case 11:
                SetChildImageActivity setChildImageActivity = (SetChildImageActivity) this.argument;
                AppUtils.setupToolbar(setChildImageActivity, null);
                setChildImageActivity.loadChildImage();
                ViewBindingHolder binding = setChildImageActivity.binding;
                // binding must be set before this runs; each of the three checks throws otherwise.
                if (binding == null) {
                    g9.j_2.h("binding");
                    throw null;
                }
                ((ImageView) binding.firstView).setVisibility(8);
                ViewBindingHolder binding2 = setChildImageActivity.binding;
                if (binding2 == null) {
                    g9.j_2.h("binding");
                    throw null;
                }
                ((ShapeableImageView) binding2.thirdView).setVisibility(8);
                ViewBindingHolder binding3 = setChildImageActivity.binding;
                if (binding3 == null) {
                    g9.j_2.h("binding");
                    throw null;
                }
                ((ShapeableImageView) binding3.secondView).setImageDrawable(setChildImageActivity.getDrawable(R.drawable.theme_placeholder));
                return unit;
            case 12:
                SettingsActivity settingsActivity = (SettingsActivity) this.argument;
                p9.y_2.n(s0.e(settingsActivity), null, new SuspendTask(settingsActivity, null, 1), 3);
                ReminderScheduler reminderScheduler = settingsActivity.notificationHelper;
                // Checked before edit(), so a missing helper throws before any preference is
                // staged.
                if (reminderScheduler == null) {
                    g9.j_2.h("notificationHelper");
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
                DependencyProvider mainFlowFactory = ((MainFlowViewModelFactory) ((AppComponent) AppUtils.getAppComponent(applicationContext5)).mainFlowFactory.instance).factory;
                RoutineRepository routineRepository2 = (RoutineRepository) mainFlowFactory.firstProvider.get();
                PurchaseManager purchaseManager = (PurchaseManager) mainFlowFactory.secondProvider.get();
                return new MainFlowViewModel(routineRepository2, purchaseManager);
            case 14:
                FlowStepFragment fragment = (FlowStepFragment) this.argument;
                // Advances only when fragment.s() is true; callbacks must then be a
                // MainFlowActivity, or the cast fails.
                if (fragment.s()) {
                    FlowCallbacks callbacks = fragment.callbacks;
                    if (callbacks == null) {
                        g9.j_2.h("callbacks");
                        throw null;
                    }
                    ((MainFlowActivity) callbacks).showNextStep();
                }
                return unit;
            case 15:
                i2.i openHelperConfig = (i2.i) this.argument;
                Context helperContext = openHelperConfig.p;
                String databaseName = openHelperConfig.q;
                i2.d_2 holder = new i2.d_2();
                holder.p = null;
                u2.t_2 callback = openHelperConfig.r;
                SQLiteOpenHelper helper = new i2.h(helperContext, databaseName, holder, callback);
                // Write-ahead logging follows config.t; SQLiteOpenHelper applies the setting when
                // the database is opened.
                helper.setWriteAheadLoggingEnabled(openHelperConfig.t);
                return helper;
            case 16:
                UUID uuid = UUID.randomUUID();
                // A fresh random value on every call, 36 characters in its string form.
                return uuid.toString();
            case 17:
                Context applicationContext6 = ((DevSettingsActivity) this.argument).getApplicationContext();
                DevSettingsRepository devSettingsRepository = (DevSettingsRepository) ((DevSettingsViewModelFactory) ((AppComponent) AppUtils.getAppComponent(applicationContext6)).devSettingsFactory.instance).factory.repositoryProvider.get();
                return new DevSettingsViewModel(devSettingsRepository);
            default:
                // Any kind above 17 lands here and blocks the calling thread until await returns.
                try {
                    ((z7.a_2) this.argument).a.await();
                } catch (Throwable e) {
                    // sneakyThrow always throws first; the outer throw only satisfies flow
                    // analysis. The Throwable from await propagates unwrapped.
                    throw sneakyThrow(e);
                }
                return unit;
        }
    }

    // Rethrows a checked exception without declaring it, as invoke() cannot declare one.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T erases to Throwable, so the cast is not checked at runtime and the original exception
        // object is thrown as is.
        throw (T) thrown;
    }
}
