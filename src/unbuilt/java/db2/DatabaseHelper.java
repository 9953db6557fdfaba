/*
 * Closeable source of a named, writable SqliteDatabase with a write-ahead logging switch.
 */
package db2;

import java.io.Closeable;

public interface DatabaseHelper extends Closeable {
    String getDatabaseName();

    SqliteDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean z);
}
