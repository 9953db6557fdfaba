/*
 * Runs one of two statements against the certificates table on a connection it is handed. queryId
 * 0 deletes the row whose id equals certificateId and returns Unit. Any other queryId reads that
 * row into a Certificate, or returns null when no row matches. Both values are fixed at
 * construction, so one instance stands for one operation on one id, and invoke only supplies the
 * connection.
 */
package app.roomdb.schema;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class CertificateQueries implements Function1<SQLiteConnection, Object> {

    public final int queryId;
    public final int certificateId;

    /**
     * Arguments come as certificateId then queryId, the reverse of the field order, so swapping
     * them compiles and silently targets another id or the other statement.
     */
    public CertificateQueries(int certificateId, int queryId) {
        this.queryId = queryId;
        this.certificateId = certificateId;
    }

    @Override
    public final Object invoke(SQLiteConnection _connection) {
        try {
            // Only 0 selects the delete; every other value, such as 1 or -1, falls to the select
            // branch.
            switch(this.queryId) {
                case 0:
                    int certificateId = this.certificateId;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // Deleting an id that does not exist changes no rows and still returns
                    // Unit.INSTANCE.
                    String _sql = "DELETE FROM certificates WHERE id=?";
                    SQLiteStatement _stmt = _connection.prepare(_sql);
                    try {
                        int _argIndex = 1;
                        // Placeholder indices start at 1, so the single ? in the statement is
                        // index 1.
                        _stmt.bindLong(_argIndex, certificateId);
                        _stmt.step();
                        return Unit.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                default:
                    int certificateId_1 = this.certificateId;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    String _sql_1 = "SELECT * FROM certificates WHERE id=?";
                    SQLiteStatement _stmt_1 = _connection.prepare(_sql_1);
                    try {
                        int _argIndex_1 = 1;
                        _stmt_1.bindLong(_argIndex_1, certificateId_1);
                        // Positions are found by name before the first step, so a table lacking
                        // any of these five columns throws here before a row is read.
                        int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "id");
                        int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "name");
                        int _columnIndexOfReward = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "reward");
                        int _columnIndexOfPhotoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "photoName");
                        int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "timeStamp");
                        Certificate _result;
                        // step is called once, so only the first matching row becomes the
                        // Certificate and any further matches are ignored.
                        if (_stmt_1.step()) {
                            int _tmpId;
                            // The long is narrowed to int, keeping the low 32 bits: a stored
                            // 4294967297 comes back as 1.
                            _tmpId = (int)(_stmt_1.getLong(_columnIndexOfId));
                            String _tmpName;
                            _tmpName = _stmt_1.getText(_columnIndexOfName);
                            String _tmpReward;
                            _tmpReward = _stmt_1.getText(_columnIndexOfReward);
                            String _tmpPhotoName;
                            _tmpPhotoName = _stmt_1.getText(_columnIndexOfPhotoName);
                            long _tmpTimeStamp;
                            _tmpTimeStamp = _stmt_1.getLong(_columnIndexOfTimeStamp);
                            _result = new Certificate(_tmpId,_tmpName,_tmpReward,_tmpPhotoName,_tmpTimeStamp);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _stmt_1.close();
                    }
            }
        } catch (Throwable throwable) {
            // An exception from prepare, bind, step or a column lookup leaves unwrapped, after the
            // finally block has closed the statement.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
