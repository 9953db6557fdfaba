/*
 * Runs one COUNT query on the connection it is given and returns how many routines of the type are
 * enabled.
 */
package query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.model.RoutineType;
import app.roomdb.schema.RoutineDao;

import kotlin.jvm.functions.Function1;

/**
 * Counts the enabled routines of one type; a routine may be disabled only while another one of
 * its type stays enabled.
 */
public final class EnabledRoutineCountQuery implements Function1<SQLiteConnection, Long> {
    public final RoutineDao dao;
    public final RoutineType type;

    public EnabledRoutineCountQuery(RoutineDao dao, RoutineType type) {
        this.dao = dao;
        this.type = type;
    }

    @Override
    public final Long invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM routines WHERE type = ? AND enabled = 1");
        try {
            // The type is bound as text by its enum name, for example MORNING.
            statement.bindText(1, type.name());
            // COUNT(*) always returns exactly one row, so one step is enough. Column 0 then holds
            // the count, which is 0 when nothing matches.
            statement.step();
            return statement.getLong(0);
        } finally {
            // Closing in finally releases the statement even when binding or reading throws.
            statement.close();
        }
    }
}
