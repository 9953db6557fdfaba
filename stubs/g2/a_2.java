package g2;

import androidx.sqlite.SQLiteConnection;

/**
 * androidx.sqlite.SQLiteConnection under its R8 name. Room hands the query lambdas the real
 * connection; they wrap it in this class, which hands each call on to it.
 */
public final class a_2 {
    public final SQLiteConnection connection;

    public a_2(SQLiteConnection connection) {
        this.connection = connection;
    }

    // prepare
    public c_2 P(String sql) {
        return new c_2(connection.prepare(sql));
    }
}
