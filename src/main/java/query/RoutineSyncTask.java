package query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.model.RoutineType;
import app.roomdb.schema.RoutineDao;

/**
 * Counts the enabled routines of one type; a routine may be disabled only while another one of
 * its type stays enabled.
 */
public final class RoutineSyncTask implements f9.l_2 {
    public final RoutineDao dao;
    public final RoutineType type;

    public RoutineSyncTask(RoutineDao dao, RoutineType type) {
        this.dao = dao;
        this.type = type;
    }

    @Override
    public final Object i(Object _connection) {
        SQLiteStatement statement = ((SQLiteConnection) _connection).prepare("SELECT COUNT(*) FROM routines WHERE type = ? AND enabled = 1");
        try {
            statement.bindText(1, type.name());
            statement.step();
            return statement.getLong(0);
        } finally {
            statement.close();
        }
    }
}
