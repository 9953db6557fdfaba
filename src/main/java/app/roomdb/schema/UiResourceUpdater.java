package app.roomdb.schema;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import f9.l_2;

/**
 * Writes six UI resource names to the row with the given id. If no row has that id, the UPDATE
 * changes nothing and raises no error.
 */
public final class UiResourceUpdater implements l_2 {
    public final int type;
    public final String uiResultsIconRes;
    public final String uiGirlLayoutRes;
    public final String uiBoyLayoutRes;
    public final String uiSettingsIconRes;
    public final String uiMusicRes;
    public final String uiResultsInterIconRes;
    public final int id;

    public UiResourceUpdater(String uiResultsIconRes, String uiGirlLayoutRes, String uiBoyLayoutRes, String uiSettingsIconRes, String uiMusicRes, String uiResultsInterIconRes, int id, int type) {
        this.type = type;
        this.uiResultsIconRes = uiResultsIconRes;
        this.uiGirlLayoutRes = uiGirlLayoutRes;
        this.uiBoyLayoutRes = uiBoyLayoutRes;
        this.uiSettingsIconRes = uiSettingsIconRes;
        this.uiMusicRes = uiMusicRes;
        this.uiResultsInterIconRes = uiResultsInterIconRes;
        this.id = id;
    }

    @Override
    public Object i(Object connection) {
        return this.invoke(new g2.a_2((androidx.sqlite.SQLiteConnection) connection));
    }

    // type 0 updates the on-demand routines table, any other value the regular routines table
    public kotlin.Unit invoke(g2.a_2 _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        switch(this.type) {
            case 0:
                g2.c_2 _stmt = _connection.P("\n        UPDATE onDemandRoutines SET \n            uiResultsIconRes = ?, \n            uiGirlLayoutRes = ?,\n            uiBoyLayoutRes = ?, \n            uiSettingsIconRes = ?, \n            uiMusicRes = ?,\n            uiResultsInterIconRes = ?\n            WHERE id = ?\n        ");

                try {
                    // Indexes 1 to 6 follow the SET column order and 7 is the WHERE id; reordering
                    // these binds writes values into the wrong columns.
                    _stmt.A(1, this.uiResultsIconRes);
                    _stmt.A(2, this.uiGirlLayoutRes);
                    _stmt.A(3, this.uiBoyLayoutRes);
                    _stmt.A(4, this.uiSettingsIconRes);
                    _stmt.A(5, this.uiMusicRes);
                    _stmt.A(6, this.uiResultsInterIconRes);
                    _stmt.g(7, (long)this.id);
                    _stmt.J();
                } finally {
                    // Closed in finally so that a failed bind or step still releases the
                    // statement.
                    _stmt.close();
                }
                break;
            default:
                g2.c_2 statement = _connection.P("\n        UPDATE routines SET \n            uiResultsIconRes = ?, \n            uiGirlLayoutRes = ?,\n            uiBoyLayoutRes = ?, \n            uiSettingsIconRes = ?, \n            uiMusicRes = ?,\n            uiResultsInterIconRes = ?\n            WHERE id = ?\n        ");

                try {
                    // Same binding order as the onDemandRoutines branch: six resource names, then
                    // the id at 7.
                    statement.A(1, this.uiResultsIconRes);
                    statement.A(2, this.uiGirlLayoutRes);
                    statement.A(3, this.uiBoyLayoutRes);
                    statement.A(4, this.uiSettingsIconRes);
                    statement.A(5, this.uiMusicRes);
                    statement.A(6, this.uiResultsInterIconRes);
                    statement.g(7, (long)this.id);
                    statement.J();
                } finally {
                    statement.close();
                }
        }

        return Unit.INSTANCE;
    }
}
