/*
 * Runs one UPDATE that rewrites the six UI resource text columns of a single row, chosen by id, in
 * either onDemandRoutines or routines. The values and the target row are fixed at construction.
 * invoke takes an open SQLiteConnection, prepares the statement, binds the values, steps it once
 * and closes it. It returns Unit so the object can serve as a Kotlin function over a connection.
 */
package app.roomdb.schema;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class UiResourceUpdater implements Function1<SQLiteConnection, Unit> {
    public final int type;
    public final String uiResultsIconRes;
    public final String uiGirlLayoutRes;
    public final String uiBoyLayoutRes;
    public final String uiSettingsIconRes;
    public final String uiMusicRes;
    public final String uiResultsInterIconRes;
    public final int id;

    /**
     * Parameter order differs from field order: id and type come last, and type is the final
     * argument. No null check is done on the Strings here.
     */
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

    // type 0 updates the on-demand routines table, any other value the regular routines table
    @Override
    public Unit invoke(SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        switch(this.type) {
            case 0:
                SQLiteStatement _stmt = _connection.prepare("\n        UPDATE onDemandRoutines SET \n            uiResultsIconRes = ?, \n            uiGirlLayoutRes = ?,\n            uiBoyLayoutRes = ?, \n            uiSettingsIconRes = ?, \n            uiMusicRes = ?,\n            uiResultsInterIconRes = ?\n            WHERE id = ?\n        ");

                try {
                    // Bind indices are 1-based and follow the ? placeholders in the SQL text: the
                    // six resource strings come first, then id at index 7 for the WHERE clause.
                    // Reordering the SET list means renumbering these binds.
                    _stmt.bindText(1, this.uiResultsIconRes);
                    _stmt.bindText(2, this.uiGirlLayoutRes);
                    _stmt.bindText(3, this.uiBoyLayoutRes);
                    _stmt.bindText(4, this.uiSettingsIconRes);
                    _stmt.bindText(5, this.uiMusicRes);
                    _stmt.bindText(6, this.uiResultsInterIconRes);
                    _stmt.bindLong(7, this.id);
                    // One step executes the UPDATE. If no row has this id, nothing changes and no
                    // error is raised.
                    _stmt.step();
                } finally {
                    // Closing in finally releases the prepared statement even when a bind or the
                    // step throws.
                    _stmt.close();
                }
                break;
            default:
                SQLiteStatement statement = _connection.prepare("\n        UPDATE routines SET \n            uiResultsIconRes = ?, \n            uiGirlLayoutRes = ?,\n            uiBoyLayoutRes = ?, \n            uiSettingsIconRes = ?, \n            uiMusicRes = ?,\n            uiResultsInterIconRes = ?\n            WHERE id = ?\n        ");

                try {
                    // Same bindings as the on-demand branch. The two SQL strings differ only in
                    // table name, so a column change must be made in both.
                    statement.bindText(1, this.uiResultsIconRes);
                    statement.bindText(2, this.uiGirlLayoutRes);
                    statement.bindText(3, this.uiBoyLayoutRes);
                    statement.bindText(4, this.uiSettingsIconRes);
                    statement.bindText(5, this.uiMusicRes);
                    statement.bindText(6, this.uiResultsInterIconRes);
                    statement.bindLong(7, this.id);
                    statement.step();
                } finally {
                    statement.close();
                }
        }

        return Unit.INSTANCE;
    }
}
