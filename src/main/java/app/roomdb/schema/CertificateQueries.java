package app.roomdb.schema;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.util.a2_2;

/**
 * queryId 0 deletes the certificate with certificateId; any other queryId reads it.
 */
public final class CertificateQueries implements f9.l_2 {

    public final int queryId;
    public final int certificateId;

    /**
     * Parameter order is certificateId first, then queryId. Both are ints, so swapped arguments
     * compile and run the wrong branch or target the wrong row.
     */
    public CertificateQueries(int certificateId, int queryId) {
        this.queryId = queryId;
        this.certificateId = certificateId;
    }

    @Override
    public final Object i(Object _connection) {
        // Room passes its SQLiteConnection; both branches reach it through g2.a_2.
        _connection = new g2.a_2((androidx.sqlite.SQLiteConnection) _connection);
        try {
            switch(this.queryId) {
                case 0:
                    int certificateId = this.certificateId;
                    g2.a_2 connection = (g2.a_2)_connection;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    // Deleting an id that does not exist changes no rows and still returns
                    // Unit.INSTANCE.
                    String _sql = "DELETE FROM certificates WHERE id=?";
                    g2.c_2 _stmt = connection.P(_sql);
                    try {
                        // SQL placeholders are numbered from 1, not 0.
                        int _argIndex = 1;
                        _stmt.g(_argIndex, certificateId);
                        _stmt.J();
                        return Unit.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                default:
                    int certificateId_1 = this.certificateId;
                    g2.a_2 connection_1 = (g2.a_2)_connection;
                    Intrinsics.checkNotNullParameter(connection_1, "_connection");
                    String _sql_1 = "SELECT * FROM certificates WHERE id=?";
                    g2.c_2 _stmt_1 = connection_1.P(_sql_1);
                    try {
                        int _argIndex_1 = 1;
                        _stmt_1.g(_argIndex_1, certificateId_1);
                        int _columnIndexOfId = a2_2.u(_stmt_1, "id");
                        int _columnIndexOfName = a2_2.u(_stmt_1, "name");
                        int _columnIndexOfReward = a2_2.u(_stmt_1, "reward");
                        int _columnIndexOfPhotoName = a2_2.u(_stmt_1, "photoName");
                        int _columnIndexOfTimeStamp = a2_2.u(_stmt_1, "timeStamp");
                        Certificate _result;
                        // At most one row is mapped. An id with no row gives null rather than an
                        // exception.
                        if (_stmt_1.J()) {
                            int _tmpId;
                            _tmpId = (int)(_stmt_1.getLong(_columnIndexOfId));
                            String _tmpName;
                            _tmpName = _stmt_1.o(_columnIndexOfName);
                            String _tmpReward;
                            _tmpReward = _stmt_1.o(_columnIndexOfReward);
                            String _tmpPhotoName;
                            _tmpPhotoName = _stmt_1.o(_columnIndexOfPhotoName);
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
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
