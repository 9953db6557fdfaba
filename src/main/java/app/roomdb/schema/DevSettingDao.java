/*
 * Holds a database handle and an insert adapter of kind 1, which writes rows to the devSettings
 * table.
 */
package app.roomdb.schema;

import androidx.room.RoomDatabase;

public final class DevSettingDao {
    public final RoomDatabase database;
    public final TableInsertAdapter insertAdapter;

    public DevSettingDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new TableInsertAdapter(1);
    }
}
