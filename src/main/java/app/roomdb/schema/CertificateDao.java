/*
 * Holds a database handle and an insert adapter of kind 0, which writes rows to the certificates
 * table.
 */
package app.roomdb.schema;

import androidx.room.RoomDatabase;

public final class CertificateDao {
    public final RoomDatabase database;
    public final TableInsertAdapter insertAdapter;

    public CertificateDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new TableInsertAdapter(0);
    }
}
