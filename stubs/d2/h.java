package d2;

import androidx.room.util.TableInfo;

/** androidx.room.util.TableInfo.Column under its R8 name (TableInfo's classes are final). */
public final class h {
    public final TableInfo.Column column;

    public h(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}
