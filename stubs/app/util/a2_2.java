package app.util;

import androidx.room.util.SQLiteStatementUtil;

/** R8 class holding Room's SQLiteStatementUtil.getColumnIndexOrThrow as u. */
public final class a2_2 {
    private a2_2() {
    }

    public static int u(g2.c_2 statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement.statement, name);
    }
}
