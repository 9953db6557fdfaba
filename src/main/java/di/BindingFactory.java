package di;

import android.content.Context;

import app.dev.DevSettingsRepository;

import com.velrimex.morningroutines.roomdb.VelrimexDatabase;

import system.SystemModule;

/**
 * Provides one value built from two providers. With the system module it is the purchase manager
 * (Context, developer settings). Otherwise index 1 is the on-demand routines repository (database,
 * Context), and 2 and 3 hold the routine repository and the purchase manager that two view models
 * are built from (the view-model holders read both providers).
 */
public final class BindingFactory extends app.data.TwoProviderFactory {
    public final SystemModule systemModule;
    public final int index;

    public BindingFactory(SystemModule systemModule, p8.c_2 contextProvider, p8.c_2 devSettingsProvider) {
        super(contextProvider, devSettingsProvider);
        this.systemModule = systemModule;
        this.index = 0;
    }

    public BindingFactory(p8.c_2 firstProvider, p8.c_2 secondProvider, int index) {
        super(firstProvider, secondProvider);
        this.systemModule = null;
        this.index = index;
    }

    @Override
    public Object get() {
        if (systemModule != null) {
            return systemModule.providePurchaseManager((Context) firstProvider.get(), (DevSettingsRepository) secondProvider.get());
        }
        if (index == 1) {
            return new app.ondemand.OnDemandRoutineRepository((VelrimexDatabase) firstProvider.get(), (Context) secondProvider.get());
        }
        return new kotlin.Pair(firstProvider.get(), secondProvider.get());
    }
}
