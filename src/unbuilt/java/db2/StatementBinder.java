/*
 * Closeable setter of statement parameters by index for blobs, doubles, longs, nulls and strings,
 * with a way to clear them.
 */
package db2;

import java.io.Closeable;

public interface StatementBinder extends Closeable {
    void bindBlob(int i, byte[] bArr);

    void bindDouble(int i, double d);

    void bindLong(int i, long j);

    void bindNull(int i);

    void bindString(int i, String str);

    void clearBindings();
}
