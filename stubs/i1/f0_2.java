// Invented library name for androidx.room.SharedSQLiteStatement: extends it, each invented member handing on.
package i1;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import m1.Forwarding;
import m1.m_2;

public abstract class f0_2 extends SharedSQLiteStatement {

    public f0_2(RoomDatabase database) {
        super(database);
    }

    /** createQuery */
    public abstract String e();

    @Override
    protected String createQuery() {
        return e();
    }

    public m_2 b() {
        return Forwarding.wrap(m_2.class, acquire());
    }

    public void h(m_2 statement) {
        release((SupportSQLiteStatement) Forwarding.unwrap(statement));
    }
}
