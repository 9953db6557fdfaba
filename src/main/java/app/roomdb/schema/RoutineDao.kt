/*
 * Suspending queries on the routines table, each run through Room's performSuspending either as a
 * read-only call or as a write inside a transaction. Reads load every row through ConfigQueries
 * and filter in memory. Bulk writes and resource updates go to shared query classes, and
 * single-column updates go through the private update helper.
 */
package app.roomdb.schema

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/**
 * The routines DAO. The queries run the shared query classes (ConfigQueries, DaoWriteTask,
 * UiResourceUpdater) on Room's connection.
 */
class RoutineDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = TableInsertAdapter(3)

    @Suppress("UNCHECKED_CAST")
    suspend fun getAllRoutines(): List<Routine> =
        performSuspending(database, true, false) { ConfigQueries(5).invoke(it) } as List<Routine>

    /**
     * A second name for getAllRoutines, with the same query and result.
     */
    suspend fun getAll(): List<Routine> = getAllRoutines()

    /**
     * Loads every row and then filters, so the result keeps the query's order and an empty table
     * gives an empty list.
     */
    suspend fun getEnabledRoutines(): List<Routine> = getAllRoutines().filter { it.enabled }

    /**
     * Each call runs in its own transaction, so a delete followed by insertAll does not form one
     * atomic replace.
     */
    suspend fun deleteAllRoutines() {
        performSuspending(database, false, true) { ConfigQueries(4).invoke(it) }
    }

    suspend fun insertAll(routines: ArrayList<Routine>) {
        performSuspending(database, false, true) { DaoWriteTask(3, this, routines).invoke(it) }
    }

    /**
     * Passes 1 as the last argument where the on-demand DAO passes 0.
     */
    suspend fun updateResources(id: Int, results: String, girl: String, boy: String, settings: String, music: String, inter: String) {
        performSuspending(database, false, true) { UiResourceUpdater(results, girl, boy, settings, music, inter, id, 1).invoke(it) }
    }

    /**
     * The lambda binds the duration to placeholder 1, and the helper binds the id to placeholder
     * 2.
     */
    suspend fun updateMinDuration(duration: Long, id: Int) = update("UPDATE routines SET minimalDuration = ? WHERE id = ?", id) { it.bindLong(1, duration) }

    suspend fun updateMaxDuration(duration: Long, id: Int) = update("UPDATE routines SET duration = ? WHERE id = ?", id) { it.bindLong(1, duration) }

    /**
     * bindText fills placeholder 1 with the name.
     */
    suspend fun updateName(name: String, id: Int) = update("UPDATE routines SET name = ? WHERE id = ?", id) { it.bindText(1, name) }

    // Runs one UPDATE whose last parameter is the row id.
    private suspend fun update(sql: String, id: Int, bind: (androidx.sqlite.SQLiteStatement) -> Unit) {
        // Runs as a write inside a transaction. use closes the statement even if binding or step
        // throws.
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            connection.prepare(sql).use { statement ->
                bind(statement)
                // The id is always bound to parameter 2, so every SQL passed in must have its
                // value placeholder first and the WHERE id placeholder second.
                statement.bindLong(2, id.toLong())
                // One step executes the UPDATE. An id that matches no row changes nothing and
                // raises no error.
                statement.step()
            }
        }
    }
}
