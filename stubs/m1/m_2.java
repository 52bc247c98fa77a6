// Invented library name for androidx.sqlite.db.SupportSQLiteStatement: hands on to it.
package m1;

import androidx.sqlite.db.SupportSQLiteStatement;

public interface m_2 extends SupportSQLiteStatement {

    default void w0(int index) {
        bindNull(index);
    }

    default void Y(int index, String value) {
        bindString(index, value);
    }

    default void j0(int index, long value) {
        bindLong(index, value);
    }

    default void s(int index, double value) {
        bindDouble(index, value);
    }

    default int r() {
        return executeUpdateDelete();
    }
}
