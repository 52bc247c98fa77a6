// Invented library name for androidx.room.util.TableInfo and its Column, ForeignKey and Index (final): holds the real ones, each member handing on.
package k1;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m1.Forwarding;
import m1.i_2;

/**
 * Unlike TableInfo, whose name, columns, foreignKeys and indices are public fields, this holder
 * exposes only equals, hashCode and toString, and it equals only another e_2, never a raw
 * TableInfo.
 */
public final class e_2 {
    private final TableInfo info;

    private e_2(TableInfo info) {
        this.info = info;
    }

    public e_2(String name, Map<String, a_2> columns, Set<c_2> foreignKeys, Set<e_3> indices) {
        Map<String, TableInfo.Column> realColumns = new LinkedHashMap<>();
        for (Map.Entry<String, a_2> entry : columns.entrySet()) {
            realColumns.put(entry.getKey(), entry.getValue().column);
        }
        Set<TableInfo.ForeignKey> realKeys = new HashSet<>();
        for (c_2 key : foreignKeys) {
            realKeys.add(key.key);
        }
        Set<TableInfo.Index> realIndices = new HashSet<>();
        for (e_3 index : indices) {
            realIndices.add(index.index);
        }
        this.info = new TableInfo(name, realColumns, realKeys, realIndices);
    }

    /** read */
    public static e_2 a(i_2 db, String tableName) {
        return new e_2(TableInfo.read((SupportSQLiteDatabase) Forwarding.unwrap(db), tableName));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof e_2 && info.equals(((e_2) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    /** TableInfo.Column */
    public static final class a_2 {
        final TableInfo.Column column;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
                int createdFrom) {
            this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    /** TableInfo.ForeignKey */
    public static final class c_2 {
        final TableInfo.ForeignKey key;

        public c_2(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                List<String> referenceColumnNames) {
            this.key = new TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }
    }

    /** TableInfo.Index */
    public static final class e_3 {
        final TableInfo.Index index;

        public e_3(String name, boolean unique, List<String> columns, List<String> orders) {
            this.index = new TableInfo.Index(name, unique, columns, orders);
        }
    }
}
