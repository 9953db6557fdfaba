/*
 * Supplies the reward settings screen's objects on demand and picks what to build by kind. Kind 0
 * gets the app component through the application context and builds a RoutineStateViewModel from
 * the two providers of its routine-state factory. Every other kind runs ResetRewardAction with 0
 * and returns what its invoke returns.
 */
package app.purchase;

import app.alarm.AppUtils;
import app.data.TwoProviderFactory;
import app.routine.RoutineRepository;
import app.routine2.RoutineStateViewModel;

import com.velrimex.morningroutines.ui.RewardSettingsActivity;

import di.AppComponent;

import functions.ResultSupplier;

/**
 * Suppliers of the reward screen: kind 0 builds its view model from the component's routine-state
 * factory (routine repository, purchase manager); kind 1 is the "reset stars" dialog action, which
 * sets the collected stars to 0 and keeps the target.
 */
public final class RewardSettingsSupplier implements ResultSupplier {
    public final RewardSettingsActivity activity;
    public final int kind;

    public RewardSettingsSupplier(RewardSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (this.kind == 0) {
            AppComponent component = AppUtils.getAppComponent(this.activity.getApplicationContext());
            // firstProvider has to yield a RoutineRepository and secondProvider a PurchaseManager,
            // or the casts below throw.
            TwoProviderFactory factory = component.routineStateFactory.get().factory;
            return new RoutineStateViewModel((RoutineRepository) factory.firstProvider.get(), (PurchaseManager) factory.secondProvider.get());
        }
        // Any kind but 0 reaches this line.
        return new ResetRewardAction(this.activity, 0).invoke();
    }
}
