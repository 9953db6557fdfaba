/*
 * Creates the data-layer objects: one method opens the Room database, and three wrap a database in
 * repositories. Every method returns a new instance on each call. The repositories receive their
 * database, and two of them also the purchase manager and Context, as arguments rather than
 * opening their own.
 */
package pool;

import android.content.Context;

import androidx.room.Room;

import app.dev.DevSettingsRepository;
import app.purchase.PurchaseManager;
import app.routine.CertificatesRepository;
import app.routine.RoutineRepository;

import com.velrimex.morningroutines.roomdb.VelrimexDatabase;

/**
 * Component module for the data side: the database and the repositories built on it.
 */
public final class DataModule {
    // The argument is not read.
    public DataModule(int kind) {
    }

    public VelrimexDatabase provideDatabase(Context context) {
        // Builds the database under VelrimexDatabase.NAME, and each call creates a new database
        // object.
        return Room.databaseBuilder(context, VelrimexDatabase.class, VelrimexDatabase.NAME).build();
    }

    public DevSettingsRepository provideDevSettingsRepository(VelrimexDatabase database) {
        return new DevSettingsRepository(database);
    }

    public RoutineRepository provideRoutineRepository(PurchaseManager purchaseManager, VelrimexDatabase database, Context context) {
        return new RoutineRepository(purchaseManager, database, context);
    }

    public CertificatesRepository provideCertificatesRepository(PurchaseManager purchaseManager, VelrimexDatabase database, Context context) {
        return new CertificatesRepository(purchaseManager, database, context);
    }
}
