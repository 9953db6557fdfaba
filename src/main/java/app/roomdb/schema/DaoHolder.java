package app.roomdb.schema;

import androidx.room.RoomDatabase;

/**
 * The onDemandRoutines DAO. Each holder builds its own insert adapter; none is shared between holders.
 */
public final class DaoHolder {
    public final RoomDatabase database;

    public final TableInsertAdapter insertAdapter;

    public DaoHolder(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new TableInsertAdapter(2);
    }
}
