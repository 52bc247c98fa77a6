// Invented library name for androidx.room.RoomSQLiteQuery (final): holds one, each invented member handing on.
package i1;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Unlike RoomSQLiteQuery, this holder is not a SupportSQLiteProgram and has no bindBlob or
 * clearBindings, so only null, string, long and double arguments can be bound through it.
 */
public final class y_2 implements SupportSQLiteQuery {
    private final RoomSQLiteQuery query;

    private y_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    /** acquire */
    public static y_2 i(String sql, int argumentCount) {
        return new y_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void w0(int index) {
        query.bindNull(index);
    }

    public void Y(int index, String value) {
        query.bindString(index, value);
    }

    public void j0(int index, long value) {
        query.bindLong(index, value);
    }

    public void s(int index, double value) {
        query.bindDouble(index, value);
    }

    /** release */
    public void o() {
        query.release();
    }

    /** getSql */
    public String a() {
        return query.getSql();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
