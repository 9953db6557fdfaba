/*
 * Describes the database schema to Room through the RoomOpenDelegate hooks. It creates or drops
 * the four data tables and records an identity hash. It drops certain triggers before a migration
 * and checks that each table's live columns match what the code expects. onOpen passes the
 * connection on to the database object. The CREATE statements and the expected TableInfo
 * definitions describe the same columns, so they must change together, along with the version and
 * hashes passed to the superclass.
 */
package app.roomdb.schema;

import kotlin.jvm.internal.Intrinsics;
import com.velrimex.morningroutines.roomdb.VelrimexDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.text.StringsKt;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class VelrimexOpenDelegate extends RoomOpenDelegate {
    /**
     * Used here only in onOpen, to reach initInvalidationTracker.
     */
    public final VelrimexDatabase_Impl database;

    public VelrimexOpenDelegate(VelrimexDatabase_Impl database) {
        // The first hash must equal the one written into room_master_table in createAllTables();
        // when the schema changes, change both together.
        super(3, "827f95cdb08c64f49668fa2a5317bcc5", "c668244d4d36b4c3be87ac6328310474");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // IF NOT EXISTS makes each CREATE a no-op for a table that is already present. Running
        // this on an existing file therefore neither fails nor alters columns that differ.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `devSettings` (`id` INTEGER NOT NULL, `key` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // routines and onDemandRoutines have identical column lists. Flags such as enabled are
        // stored as INTEGER, and every column is NOT NULL, matching the notNull true entries in
        // onValidateSchema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `routines` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `subType` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `timerEnabled` INTEGER NOT NULL, `position` INTEGER NOT NULL, `uiResultsIconRes` TEXT NOT NULL, `uiGirlLayoutRes` TEXT NOT NULL, `uiBoyLayoutRes` TEXT NOT NULL, `uiSettingsIconRes` TEXT NOT NULL, `uiMusicRes` TEXT NOT NULL, `uiResultsInterIconRes` TEXT NOT NULL, `duration` INTEGER NOT NULL, `minimalDuration` INTEGER NOT NULL, `customRoutine` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `onDemandRoutines` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `subType` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `timerEnabled` INTEGER NOT NULL, `position` INTEGER NOT NULL, `uiResultsIconRes` TEXT NOT NULL, `uiGirlLayoutRes` TEXT NOT NULL, `uiBoyLayoutRes` TEXT NOT NULL, `uiSettingsIconRes` TEXT NOT NULL, `uiMusicRes` TEXT NOT NULL, `uiResultsInterIconRes` TEXT NOT NULL, `duration` INTEGER NOT NULL, `minimalDuration` INTEGER NOT NULL, `customRoutine` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // certificates is the only table whose id uses AUTOINCREMENT, so SQLite hands out
        // increasing ids that are not reused after rows are deleted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `certificates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `reward` TEXT NOT NULL, `photoName` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps a single row in room_master_table,
        // overwriting any earlier hash instead of adding a second row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '827f95cdb08c64f49668fa2a5317bcc5')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Drops only the four data tables and leaves room_master_table in place. IF EXISTS keeps
        // each drop from failing on a partly created database.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `devSettings`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `routines`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `onDemandRoutines`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `certificates`");
    }

    /**
     * No step runs after creation beyond the parameter check, and no rows are seeded here.
     */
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

    /**
     * No post-migration work is done; only the parameter check runs.
     */
    @Override
    public void onPostMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }

    /**
     * Reads every trigger name from sqlite_master and drops those with the room_fts_content_sync_
     * prefix before a migration proceeds. All names are collected and the query statement is
     * closed before the first DROP runs, so sqlite_master is not changed while it is still being
     * read.
     */
    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // The ListBuilder starts with capacity 10 and grows as needed. CollectionsKt.build later
        // turns it into a read-only list.
        kotlin.collections.builders.ListBuilder triggerNames = new kotlin.collections.builders.ListBuilder(10);
        SQLiteStatement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");

        try {
            while (statement.step()) {
                // Column 0 is name, the only column selected.
                triggerNames.add(statement.getText(0));
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                AutoCloseableKt.closeFinally(statement, e);
            }
        }
        // Reached only when the loop finished normally; it closes the statement with no pending
        // error.
        AutoCloseableKt.closeFinally(statement, null);

        // With no triggers in the database, the list is empty and the loop body never runs.
        ListIterator iterator = CollectionsKt.build(triggerNames).listIterator(0);
        while (iterator.hasNext()) {
            String triggerName = (String)iterator.next();
            // Only triggers whose names start with room_fts_content_sync_ are dropped; the name is
            // joined into the SQL unquoted.
            if (StringsKt.startsWith(triggerName, "room_fts_content_sync_", false)) {
                // IF EXISTS keeps this drop from failing if the trigger is already gone by the
                // time it runs.
                SQLite.execSQL(connection, "DROP TRIGGER IF EXISTS ".concat(triggerName));
            }
        }
    }

    /**
     * Checks devSettings, routines, onDemandRoutines and certificates in that order. It returns at
     * the first table whose live TableInfo differs from the expected one, with a message naming
     * the table, its entity class and both descriptions. Only when all four tables match does it
     * return a valid result with a null message.
     */
    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        LinkedHashMap devSettingsColumns = new LinkedHashMap();
        // These expectations must stay in line with the CREATE statements in createAllTables(); a
        // column changed in only one of the two places fails this check.
        devSettingsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Column arguments are name, type, notNull, primary key position and default value.
        // Position 1 marks id as the only primary key column, and 0 means the column is not part
        // of the key.
        devSettingsColumns.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        devSettingsColumns.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets declare that the table has no foreign keys and no indices.
        LinkedHashSet devSettingsForeignKeys = new LinkedHashSet();
        LinkedHashSet devSettingsIndices = new LinkedHashSet();
        TableInfo expectedDevSettings = new TableInfo("devSettings", devSettingsColumns, devSettingsForeignKeys, devSettingsIndices);
        // TableInfo.read reads the live table's description over this same connection, and that
        // description is compared with the expected one built above.
        TableInfo foundDevSettings = TableInfo.read(connection, "devSettings");
        if (!expectedDevSettings.equals(foundDevSettings)) {
            // Returns at once, so the remaining tables are never read after the first mismatch.
            return new RoomOpenDelegate.ValidationResult(false, "devSettings(com.velrimex.morningroutines.roomdb.DevSetting).\n Expected:\n" + expectedDevSettings + "\n Found:\n" + foundDevSettings);
        } else {
            // Sixteen columns, the same list as the routines CREATE statement, with id at primary
            // key position 1.
            LinkedHashMap routinesColumns = new LinkedHashMap();
            routinesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            routinesColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            routinesColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            routinesColumns.put("subType", new TableInfo.Column("subType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            routinesColumns.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            routinesColumns.put("timerEnabled", new TableInfo.Column("timerEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            routinesColumns.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            routinesColumns.put("uiResultsIconRes", new TableInfo.Column("uiResultsIconRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            routinesColumns.put("uiGirlLayoutRes", new TableInfo.Column("uiGirlLayoutRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            routinesColumns.put("uiBoyLayoutRes", new TableInfo.Column("uiBoyLayoutRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            routinesColumns.put("uiSettingsIconRes", new TableInfo.Column("uiSettingsIconRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            routinesColumns.put("uiMusicRes", new TableInfo.Column("uiMusicRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            routinesColumns.put("uiResultsInterIconRes", new TableInfo.Column("uiResultsInterIconRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            routinesColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            routinesColumns.put("minimalDuration", new TableInfo.Column("minimalDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            routinesColumns.put("customRoutine", new TableInfo.Column("customRoutine", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            LinkedHashSet routinesForeignKeys = new LinkedHashSet();
            LinkedHashSet routinesIndices = new LinkedHashSet();
            TableInfo expectedRoutines = new TableInfo("routines", routinesColumns, routinesForeignKeys, routinesIndices);
            TableInfo foundRoutines = TableInfo.read(connection, "routines");
            if (!expectedRoutines.equals(foundRoutines)) {
                return new RoomOpenDelegate.ValidationResult(false, "routines(com.velrimex.morningroutines.roomdb.Routine).\n Expected:\n" + expectedRoutines + "\n Found:\n" + foundRoutines);
            } else {
                // Holds the same expectations as routines under a different table name. Each of
                // the two sets must change together with its own CREATE statement.
                LinkedHashMap onDemandRoutinesColumns = new LinkedHashMap();
                onDemandRoutinesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                onDemandRoutinesColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                onDemandRoutinesColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                onDemandRoutinesColumns.put("subType", new TableInfo.Column("subType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                onDemandRoutinesColumns.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                onDemandRoutinesColumns.put("timerEnabled", new TableInfo.Column("timerEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                onDemandRoutinesColumns.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                onDemandRoutinesColumns.put("uiResultsIconRes", new TableInfo.Column("uiResultsIconRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                onDemandRoutinesColumns.put("uiGirlLayoutRes", new TableInfo.Column("uiGirlLayoutRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                onDemandRoutinesColumns.put("uiBoyLayoutRes", new TableInfo.Column("uiBoyLayoutRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                onDemandRoutinesColumns.put("uiSettingsIconRes", new TableInfo.Column("uiSettingsIconRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                onDemandRoutinesColumns.put("uiMusicRes", new TableInfo.Column("uiMusicRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                onDemandRoutinesColumns.put("uiResultsInterIconRes", new TableInfo.Column("uiResultsInterIconRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                onDemandRoutinesColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                onDemandRoutinesColumns.put("minimalDuration", new TableInfo.Column("minimalDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                onDemandRoutinesColumns.put("customRoutine", new TableInfo.Column("customRoutine", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                LinkedHashSet onDemandRoutinesForeignKeys = new LinkedHashSet();
                LinkedHashSet onDemandRoutinesIndices = new LinkedHashSet();
                TableInfo expectedOnDemandRoutines = new TableInfo("onDemandRoutines", onDemandRoutinesColumns, onDemandRoutinesForeignKeys, onDemandRoutinesIndices);
                TableInfo foundOnDemandRoutines = TableInfo.read(connection, "onDemandRoutines");
                if (!expectedOnDemandRoutines.equals(foundOnDemandRoutines)) {
                    return new RoomOpenDelegate.ValidationResult(false, "onDemandRoutines(com.velrimex.morningroutines.roomdb.OnDemandRoutine).\n Expected:\n" + expectedOnDemandRoutines + "\n Found:\n" + foundOnDemandRoutines);
                } else {
                    // Five columns that match the certificates CREATE statement, with id again at
                    // primary key position 1.
                    LinkedHashMap certificatesColumns = new LinkedHashMap();
                    certificatesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                    certificatesColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    certificatesColumns.put("reward", new TableInfo.Column("reward", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    certificatesColumns.put("photoName", new TableInfo.Column("photoName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    certificatesColumns.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    LinkedHashSet certificatesForeignKeys = new LinkedHashSet();
                    LinkedHashSet certificatesIndices = new LinkedHashSet();
                    TableInfo expectedCertificates = new TableInfo("certificates", certificatesColumns, certificatesForeignKeys, certificatesIndices);
                    TableInfo foundCertificates = TableInfo.read(connection, "certificates");
                    // This is the last table checked. A mismatch gives the failure result;
                    // otherwise ValidationResult(true, null) reports that all four tables matched.
                    return !expectedCertificates.equals(foundCertificates) ? new RoomOpenDelegate.ValidationResult(false, "certificates(com.velrimex.morningroutines.roomdb.Certificate).\n Expected:\n" + expectedCertificates + "\n Found:\n" + foundCertificates) : new RoomOpenDelegate.ValidationResult(true, null);
                }
            }
        }
    }
}
