/*
 * get decides what to build on every call from two fields fixed at construction. A purchase module
 * takes precedence over the index, index 1 builds the on-demand repository, and any other index
 * returns the two provided values as a kotlin Pair. Nothing is cached, so each get builds a new
 * object and calls both providers again.
 */
package di;

import javax.inject.Provider;

import android.content.Context;

import app.dev.DevSettingsRepository;

import com.velrimex.morningroutines.roomdb.VelrimexDatabase;

import system.PurchaseModule;

/**
 * Provides one value built from two providers. With the purchase module it is the purchase manager
 * (Context, developer settings). Otherwise index 1 is the on-demand routines repository (database,
 * Context), and 2 and 3 hold the routine repository and the purchase manager that two view models
 * are built from (the view-model holders read both providers).
 */
public final class BindingFactory extends app.data.TwoProviderFactory {
    public final PurchaseModule purchaseModule;
    public final int index;

    public BindingFactory(PurchaseModule purchaseModule, Provider contextProvider, Provider devSettingsProvider) {
        super(contextProvider, devSettingsProvider);
        this.purchaseModule = purchaseModule;
        // With a non-null module this index is never read, since get returns before checking it.
        this.index = 0;
    }

    public BindingFactory(Provider firstProvider, Provider secondProvider, int index) {
        super(firstProvider, secondProvider);
        this.purchaseModule = null;
        this.index = index;
    }

    @Override
    public Object get() {
        if (purchaseModule != null) {
            return purchaseModule.providePurchaseManager((Context) firstProvider.get(), (DevSettingsRepository) secondProvider.get());
        }
        if (index == 1) {
            // The argument order differs from the purchase case: here the first provider gives the
            // database and the second the Context.
            return new app.ondemand.OnDemandRoutineRepository((VelrimexDatabase) firstProvider.get(), (Context) secondProvider.get());
        }
        // Index 2 or 3 lands here. The Pair holds the first provider's value first, and readers
        // cast both elements back themselves because the raw types carry no element types.
        return new kotlin.Pair(firstProvider.get(), secondProvider.get());
    }
}
