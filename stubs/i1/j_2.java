// Invented library name for androidx.room.EntityInsertionAdapter: extends it, each invented member handing on.
package i1;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import m1.Forwarding;
import m1.m_2;

public abstract class j_2<T> extends EntityInsertionAdapter<T> {

    public j_2(RoomDatabase database) {
        super(database);
    }

    /** createQuery */
    public abstract String e();

    /** bind */
    public abstract void i(m_2 statement, T entity);

    @Override
    protected String createQuery() {
        return e();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, T entity) {
        i(Forwarding.wrap(m_2.class, statement), entity);
    }

    public void j(Iterable<? extends T> entities) {
        insert(entities);
    }

    public void k(T entity) {
        insert(entity);
    }
}
