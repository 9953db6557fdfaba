package app.roomdb.schema;

import kotlin.jvm.functions.Function0;

import com.velrimex.morningroutines.roomdb.VelrimexDatabase_Impl;

/**
 * Each call to invoke() builds a new DAO on the database; nothing is cached between calls.
 */
public final class DaoProvider implements Function0<Object> {
    public final int id;
    public final VelrimexDatabase_Impl database;

    public DaoProvider(VelrimexDatabase_Impl database, int id) {
        this.id = id;
        this.database = database;
    }

    @Override
    public Object invoke() {
        // The id selects which DAO is built on the database
        switch (this.id) {
            case 0:
                return new DevSettingDao(this.database);
            case 1:
                return new RoutineDao(this.database);
            case 2:
                return new OnDemandRoutineDao(this.database);
            // Any id other than 0, 1 or 2, negatives included, lands here.
            default:
                return new CertificateDao(this.database);
        }
    }
}
