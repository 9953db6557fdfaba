/*
 * Builds a new repository on every get() call. Each call fetches the database, the Context and the
 * purchase manager from their providers and passes them to the data module in that order. Only
 * index 1 selects the routine repository; every other index, not just 0, yields the certificates
 * repository.
 */
package di;

import javax.inject.Provider;

import android.content.Context;

import app.purchase.PurchaseManager;

import com.velrimex.morningroutines.roomdb.VelrimexDatabase;

import pool.DataModule;

/**
 * Provides a repository built from the database, the Context and the purchase manager: 1 the
 * routine repository, 0 the certificates repository.
 */
public final class RepositoryFactory implements Provider {
    public final DataModule dataModule;
    public final Provider databaseProvider;
    public final Provider contextProvider;
    public final Provider purchaseManagerProvider;
    public final int index;

    public RepositoryFactory(DataModule dataModule, Provider databaseProvider, Provider contextProvider, Provider purchaseManagerProvider, int index) {
        this.dataModule = dataModule;
        this.databaseProvider = databaseProvider;
        this.contextProvider = contextProvider;
        this.purchaseManagerProvider = purchaseManagerProvider;
        this.index = index;
    }

    @Override
    public Object get() {
        // All three dependencies are fetched before the index is checked, so both branches trigger
        // the same three lookups.
        VelrimexDatabase database = (VelrimexDatabase) databaseProvider.get();
        Context context = (Context) contextProvider.get();
        PurchaseManager purchaseManager = (PurchaseManager) purchaseManagerProvider.get();
        return index == 1 ? dataModule.provideRoutineRepository(purchaseManager, database, context)
                : dataModule.provideCertificatesRepository(purchaseManager, database, context);
    }
}
