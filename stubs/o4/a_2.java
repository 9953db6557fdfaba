package o4;

import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

/** R8 class holding TableInfo.read (the other merged members have no caller in the build). */
public final class a_2 {
    private a_2() {
    }

    // TableInfo.read
    public static d2.k_2 K(SQLiteConnection connection, String tableName) {
        return new d2.k_2(TableInfo.read(connection, tableName));
    }
}
