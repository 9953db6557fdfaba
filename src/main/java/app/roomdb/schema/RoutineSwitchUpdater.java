/*
 * A function run on a Room connection that sets one boolean column of a single routines row. The
 * column code chooses the SQL, the value is stored as 1 or 0, and the prepared statement is closed
 * in every case.
 */
package app.roomdb.schema;

import kotlin.Unit;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

/**
 * Writes one switch of the routine with this id: column 1 is enabled, 0 is timerEnabled.
 */
public final class RoutineSwitchUpdater implements Function1<SQLiteConnection, Unit> {
    public final int id;
    public final int column;
    public final boolean value;

    public RoutineSwitchUpdater(int id, int column, boolean value) {
        this.id = id;
        this.column = column;
        this.value = value;
    }

    @Override
    public final Unit invoke(SQLiteConnection connection) {
        // Only code 1 selects enabled; every other value, not just 0, updates timerEnabled.
        SQLiteStatement statement = connection.prepare(column == 1
            ? "UPDATE routines SET enabled = ? WHERE id = ?"
            : "UPDATE routines SET timerEnabled = ? WHERE id = ?");
        try {
            // SQLite has no boolean type, so true is bound as 1 and false as 0.
            statement.bindLong(1, value ? 1L : 0L);
            statement.bindLong(2, id);
            statement.step();
        } finally {
            // Runs even when step throws, so the statement is never left open.
            statement.close();
        }
        return Unit.INSTANCE;
    }
}
