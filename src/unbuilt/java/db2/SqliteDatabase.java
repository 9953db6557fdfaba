/*
 * Closeable database handle offering transaction control, statement compilation, SQL execution,
 * cursor queries, lock release and vacuum; implementations supply the behavior.
 */
package db2;

import android.database.Cursor;

import app.imagecrop.ImageCropHelper;
import app.imagecrop.SqliteStatement;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
    void beginTransaction();

    SqliteStatement compileStatement(String str);

    void endTransaction();

    void execSql(String str);

    void execSqlPending();

    boolean inTransaction();

    boolean isOpen();

    boolean isReadOnly();

    Cursor rawQuery(ImageCropHelper supportSQLiteQuery);

    void releaseLocks();

    void setTransactionSuccessful();

    void vacuum();
}
