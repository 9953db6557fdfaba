package app.roomdb.schema;

import kotlin.jvm.internal.Intrinsics;
import com.velrimex.morningroutines.roomdb.VelrimexDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;

import u2.d0_2;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

/**
 * Creates, drops, prepares and checks the four tables devSettings, routines, onDemandRoutines and
 * certificates on one connection.
 */
public final class VelrimexOpenDelegate extends RoomOpenDelegate {
    public final VelrimexDatabase_Impl database;

    public VelrimexOpenDelegate(VelrimexDatabase_Impl database) {
        // The first hash must equal the one written into room_master_table in a(); when the schema
        // changes, change both together.
        super(3, "827f95cdb08c64f49668fa2a5317bcc5", "c6104c0de1f4b09d48391a0ff4fcf1fc");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection _connection) {
        g2.a_2 connection = new g2.a_2(_connection);
        Intrinsics.checkNotNullParameter(connection, "connection");
        // IF NOT EXISTS lets these statements run on a file that already holds the tables without
        // failing.
        q4.f_2.p(connection, "CREATE TABLE IF NOT EXISTS `devSettings` (`id` INTEGER NOT NULL, `key` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        q4.f_2.p(connection, "CREATE TABLE IF NOT EXISTS `routines` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `subType` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `timerEnabled` INTEGER NOT NULL, `position` INTEGER NOT NULL, `uiResultsIconRes` TEXT NOT NULL, `uiGirlLayoutRes` TEXT NOT NULL, `uiBoyLayoutRes` TEXT NOT NULL, `uiSettingsIconRes` TEXT NOT NULL, `uiMusicRes` TEXT NOT NULL, `uiResultsInterIconRes` TEXT NOT NULL, `duration` INTEGER NOT NULL, `minimalDuration` INTEGER NOT NULL, `customRoutine` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        q4.f_2.p(connection, "CREATE TABLE IF NOT EXISTS `onDemandRoutines` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `subType` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `timerEnabled` INTEGER NOT NULL, `position` INTEGER NOT NULL, `uiResultsIconRes` TEXT NOT NULL, `uiGirlLayoutRes` TEXT NOT NULL, `uiBoyLayoutRes` TEXT NOT NULL, `uiSettingsIconRes` TEXT NOT NULL, `uiMusicRes` TEXT NOT NULL, `uiResultsInterIconRes` TEXT NOT NULL, `duration` INTEGER NOT NULL, `minimalDuration` INTEGER NOT NULL, `customRoutine` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT keeps SQLite from handing out ids of deleted certificates again; the other
        // three tables are declared without it.
        q4.f_2.p(connection, "CREATE TABLE IF NOT EXISTS `certificates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `reward` TEXT NOT NULL, `photoName` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL)");
        q4.f_2.p(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the only master row; INSERT OR REPLACE overwrites it instead of adding a
        // second row.
        q4.f_2.p(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '827f95cdb08c64f49668fa2a5317bcc5')");
    }

    @Override
    public void dropAllTables(SQLiteConnection _connection) {
        g2.a_2 connection = new g2.a_2(_connection);
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Only the four entity tables are dropped; room_master_table stays in place.
        q4.f_2.p(connection, "DROP TABLE IF EXISTS `devSettings`");
        q4.f_2.p(connection, "DROP TABLE IF EXISTS `routines`");
        q4.f_2.p(connection, "DROP TABLE IF EXISTS `onDemandRoutines`");
        q4.f_2.p(connection, "DROP TABLE IF EXISTS `certificates`");
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Room's generated onOpen hands the connection to the invalidation tracker.
        this.database.initInvalidationTracker(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }

    @Override
    public void onPreMigrate(SQLiteConnection _connection) {
        g2.a_2 connection = new g2.a_2(_connection);
        Intrinsics.checkNotNullParameter(connection, "connection");
        kotlin.collections.builders.ListBuilder triggerNames = new kotlin.collections.builders.ListBuilder(10);
        // Names are collected and the statement closed before any DROP, so sqlite_master is not
        // changed while it is being read.
        g2.c_2 statement = connection.P("SELECT name FROM sqlite_master WHERE type = 'trigger'");

        try {
            while (statement.J()) {
                triggerNames.add(statement.o(0));
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                d0_2.l(statement, e);
            }
        }
        d0_2.l(statement, (Throwable)null);

        ListIterator iterator = y1.t_2.e(triggerNames).listIterator(0);
        while (iterator.hasNext()) {
            String triggerName = (String)iterator.next();
            // Only triggers that pass the check against room_fts_content_sync_ are dropped; the
            // name is joined into the SQL unquoted.
            if (n9.l_2.V(triggerName, "room_fts_content_sync_")) {
                q4.f_2.p(connection, "DROP TRIGGER IF EXISTS ".concat(triggerName));
            }
        }
    }

    /**
     * Checks devSettings, routines, onDemandRoutines and certificates in that order and returns at
     * the first mismatch, with a message holding both the expected and the found layout. A null
     * message with true means all four matched.
     */
    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        LinkedHashMap expectedColumns1 = new LinkedHashMap();
        // These expectations must stay in line with the CREATE statements in a(); a column changed
        // in only one of the two places fails this check.
        expectedColumns1.put("id", new d2.h("id", "INTEGER", true, 1, (String)null, 1));
        expectedColumns1.put("key", new d2.h("key", "TEXT", true, 0, (String)null, 1));
        expectedColumns1.put("value", new d2.h("value", "INTEGER", true, 0, (String)null, 1));
        LinkedHashSet expectedForeignKeys1 = new LinkedHashSet();
        LinkedHashSet expectedIndices1 = new LinkedHashSet();
        d2.k_2 expectedTable1 = new d2.k_2("devSettings", expectedColumns1, expectedForeignKeys1, expectedIndices1);
        d2.k_2 foundTable1 = o4.a_2.K(connection, "devSettings");
        if (!expectedTable1.equals(foundTable1)) {
            return new RoomOpenDelegate.ValidationResult(false, "devSettings(com.velrimex.morningroutines.roomdb.DevSetting).\n Expected:\n" + expectedTable1 + "\n Found:\n" + foundTable1);
        } else {
            // routines and onDemandRoutines use identical column lists; changing the columns of
            // one table touches only that table's expectation.
            LinkedHashMap expectedColumns2 = new LinkedHashMap();
            expectedColumns2.put("id", new d2.h("id", "INTEGER", true, 1, (String)null, 1));
            expectedColumns2.put("name", new d2.h("name", "TEXT", true, 0, (String)null, 1));
            expectedColumns2.put("type", new d2.h("type", "TEXT", true, 0, (String)null, 1));
            expectedColumns2.put("subType", new d2.h("subType", "TEXT", true, 0, (String)null, 1));
            expectedColumns2.put("enabled", new d2.h("enabled", "INTEGER", true, 0, (String)null, 1));
            expectedColumns2.put("timerEnabled", new d2.h("timerEnabled", "INTEGER", true, 0, (String)null, 1));
            expectedColumns2.put("position", new d2.h("position", "INTEGER", true, 0, (String)null, 1));
            expectedColumns2.put("uiResultsIconRes", new d2.h("uiResultsIconRes", "TEXT", true, 0, (String)null, 1));
            expectedColumns2.put("uiGirlLayoutRes", new d2.h("uiGirlLayoutRes", "TEXT", true, 0, (String)null, 1));
            expectedColumns2.put("uiBoyLayoutRes", new d2.h("uiBoyLayoutRes", "TEXT", true, 0, (String)null, 1));
            expectedColumns2.put("uiSettingsIconRes", new d2.h("uiSettingsIconRes", "TEXT", true, 0, (String)null, 1));
            expectedColumns2.put("uiMusicRes", new d2.h("uiMusicRes", "TEXT", true, 0, (String)null, 1));
            expectedColumns2.put("uiResultsInterIconRes", new d2.h("uiResultsInterIconRes", "TEXT", true, 0, (String)null, 1));
            expectedColumns2.put("duration", new d2.h("duration", "INTEGER", true, 0, (String)null, 1));
            expectedColumns2.put("minimalDuration", new d2.h("minimalDuration", "INTEGER", true, 0, (String)null, 1));
            expectedColumns2.put("customRoutine", new d2.h("customRoutine", "INTEGER", true, 0, (String)null, 1));
            LinkedHashSet expectedForeignKeys2 = new LinkedHashSet();
            LinkedHashSet expectedIndices2 = new LinkedHashSet();
            d2.k_2 expectedTable2 = new d2.k_2("routines", expectedColumns2, expectedForeignKeys2, expectedIndices2);
            d2.k_2 foundTable2 = o4.a_2.K(connection, "routines");
            if (!expectedTable2.equals(foundTable2)) {
                return new RoomOpenDelegate.ValidationResult(false, "routines(com.velrimex.morningroutines.roomdb.Routine).\n Expected:\n" + expectedTable2 + "\n Found:\n" + foundTable2);
            } else {
                LinkedHashMap expectedColumns3 = new LinkedHashMap();
                expectedColumns3.put("id", new d2.h("id", "INTEGER", true, 1, (String)null, 1));
                expectedColumns3.put("name", new d2.h("name", "TEXT", true, 0, (String)null, 1));
                expectedColumns3.put("type", new d2.h("type", "TEXT", true, 0, (String)null, 1));
                expectedColumns3.put("subType", new d2.h("subType", "TEXT", true, 0, (String)null, 1));
                expectedColumns3.put("enabled", new d2.h("enabled", "INTEGER", true, 0, (String)null, 1));
                expectedColumns3.put("timerEnabled", new d2.h("timerEnabled", "INTEGER", true, 0, (String)null, 1));
                expectedColumns3.put("position", new d2.h("position", "INTEGER", true, 0, (String)null, 1));
                expectedColumns3.put("uiResultsIconRes", new d2.h("uiResultsIconRes", "TEXT", true, 0, (String)null, 1));
                expectedColumns3.put("uiGirlLayoutRes", new d2.h("uiGirlLayoutRes", "TEXT", true, 0, (String)null, 1));
                expectedColumns3.put("uiBoyLayoutRes", new d2.h("uiBoyLayoutRes", "TEXT", true, 0, (String)null, 1));
                expectedColumns3.put("uiSettingsIconRes", new d2.h("uiSettingsIconRes", "TEXT", true, 0, (String)null, 1));
                expectedColumns3.put("uiMusicRes", new d2.h("uiMusicRes", "TEXT", true, 0, (String)null, 1));
                expectedColumns3.put("uiResultsInterIconRes", new d2.h("uiResultsInterIconRes", "TEXT", true, 0, (String)null, 1));
                expectedColumns3.put("duration", new d2.h("duration", "INTEGER", true, 0, (String)null, 1));
                expectedColumns3.put("minimalDuration", new d2.h("minimalDuration", "INTEGER", true, 0, (String)null, 1));
                expectedColumns3.put("customRoutine", new d2.h("customRoutine", "INTEGER", true, 0, (String)null, 1));
                LinkedHashSet expectedForeignKeys3 = new LinkedHashSet();
                LinkedHashSet expectedIndices3 = new LinkedHashSet();
                d2.k_2 expectedTable3 = new d2.k_2("onDemandRoutines", expectedColumns3, expectedForeignKeys3, expectedIndices3);
                d2.k_2 foundTable3 = o4.a_2.K(connection, "onDemandRoutines");
                if (!expectedTable3.equals(foundTable3)) {
                    return new RoomOpenDelegate.ValidationResult(false, "onDemandRoutines(com.velrimex.morningroutines.roomdb.OnDemandRoutine).\n Expected:\n" + expectedTable3 + "\n Found:\n" + foundTable3);
                } else {
                    // certificates is checked last, so its result alone decides success once the
                    // other three have matched.
                    LinkedHashMap expectedColumns4 = new LinkedHashMap();
                    expectedColumns4.put("id", new d2.h("id", "INTEGER", true, 1, (String)null, 1));
                    expectedColumns4.put("name", new d2.h("name", "TEXT", true, 0, (String)null, 1));
                    expectedColumns4.put("reward", new d2.h("reward", "TEXT", true, 0, (String)null, 1));
                    expectedColumns4.put("photoName", new d2.h("photoName", "TEXT", true, 0, (String)null, 1));
                    expectedColumns4.put("timeStamp", new d2.h("timeStamp", "INTEGER", true, 0, (String)null, 1));
                    LinkedHashSet expectedForeignKeys4 = new LinkedHashSet();
                    LinkedHashSet expectedIndices4 = new LinkedHashSet();
                    d2.k_2 expectedTable4 = new d2.k_2("certificates", expectedColumns4, expectedForeignKeys4, expectedIndices4);
                    d2.k_2 foundTable4 = o4.a_2.K(connection, "certificates");
                    return !expectedTable4.equals(foundTable4) ? new RoomOpenDelegate.ValidationResult(false, "certificates(com.velrimex.morningroutines.roomdb.Certificate).\n Expected:\n" + expectedTable4 + "\n Found:\n" + foundTable4) : new RoomOpenDelegate.ValidationResult(true, (String)null);
                }
            }
        }
    }
}
