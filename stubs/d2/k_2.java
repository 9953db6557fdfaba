package d2;

import androidx.room.util.TableInfo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** androidx.room.util.TableInfo under its R8 name: equals and toString are the real table's. */
public final class k_2 {
    public final TableInfo table;

    public k_2(TableInfo table) {
        this.table = table;
    }

    public k_2(String name, Map<String, h> columns, Set<TableInfo.ForeignKey> foreignKeys, Set<TableInfo.Index> indices) {
        Map<String, TableInfo.Column> real = new LinkedHashMap<>();
        for (Map.Entry<String, h> entry : columns.entrySet()) {
            real.put(entry.getKey(), entry.getValue().column);
        }
        this.table = new TableInfo(name, real, foreignKeys, indices);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof k_2 && table.equals(((k_2) other).table);
    }

    @Override
    public int hashCode() {
        return table.hashCode();
    }

    @Override
    public String toString() {
        return table.toString();
    }
}
