// Invented library name for androidx.sqlite.db.SupportSQLiteDatabase: hands on to it.
package m1;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface i_2 extends SupportSQLiteDatabase {

    default void q(String sql) {
        execSQL(sql);
    }
}
