/*
 * Holds the Room database that the suspending extension queries in DaoQueries run on, together
 * with this DAO's own insert adapter built with code 2.
 */
package app.roomdb.schema;

import androidx.room.RoomDatabase;

/**
 * The onDemandRoutines DAO. Each DAO builds its own insert adapter; none is shared between DAOs.
 */
public final class OnDemandRoutineDao {
    public final RoomDatabase database;

    public final TableInsertAdapter insertAdapter;

    public OnDemandRoutineDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new TableInsertAdapter(2);
    }
}
