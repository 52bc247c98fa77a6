// Invented library name for androidx.room.RoomDatabase: extends it, each invented member handing on.
package i1;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m1.Forwarding;
import m1.i_2;
import m1.j_2;
import m1.m_2;

/**
 * Subclasses written against the invented names override h, g, j, o and p; those written against
 * the real names override createOpenHelper and the rest directly.
 */
public abstract class v_2 extends RoomDatabase {
    /** The open database, as mDatabase; v stores it in mDatabase too. */
    protected volatile i_2 a;

    /** The builder's callbacks (mCallbacks), under the invented callback type. */
    protected List<b_2> h;

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        List<b_2> callbacks = new ArrayList<>();
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callbacks.add(new b_2(callback));
            }
        }
        h = callbacks;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return h(new f_2(configuration));
    }

    /**
     * Room declares createOpenHelper abstract, so a subclass that overrides neither it nor h would
     * not compile there; here it compiles and this throws AbstractMethodError when init asks for
     * the open helper.
     */
    protected j_2 h(f_2 configuration) {
        throw new AbstractMethodError("createOpenHelper");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return g();
    }

    /**
     * As with h, Room's createInvalidationTracker is abstract, while here a subclass that
     * overrides neither it nor g compiles and fails at runtime with AbstractMethodError.
     */
    protected p_2 g() {
        throw new AbstractMethodError("createInvalidationTracker");
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>(j((Map) autoMigrationSpecs));
    }

    public List<j1.b_2> j(Map<Class<? extends j1.a_2>, j1.a_2> autoMigrationSpecs) {
        return Collections.emptyList();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return (Set) o();
    }

    public Set<Class<? extends j1.a_2>> o() {
        return Collections.emptySet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return p();
    }

    protected Map<Class<?>, List<Class<?>>> p() {
        return Collections.emptyMap();
    }

    /** internalInitInvalidationTracker, after storing the handle as mDatabase. */
    protected void v(i_2 db) {
        SupportSQLiteDatabase real = (SupportSQLiteDatabase) Forwarding.unwrap(db);
        mDatabase = real;
        internalInitInvalidationTracker(real);
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite_%' AND name NOT IN ('room_master_table', 'android_metadata')")) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        beginTransaction();
        try {
            for (String table : tables) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    public void d() {
        assertNotSuspendingTransaction();
    }

    public void e() {
        beginTransaction();
    }

    public void B() {
        setTransactionSuccessful();
    }

    public void i() {
        endTransaction();
    }

    public p_2 l() {
        return (p_2) getInvalidationTracker();
    }

    public m_2 f(String sql) {
        return Forwarding.wrap(m_2.class, compileStatement(sql));
    }

    /** RoomDatabase.Builder, from u_2.a. */
    public static final class a_2<T extends RoomDatabase> {
        private final RoomDatabase.Builder<T> builder;

        a_2(Context context, Class<T> klass, String name) {
            this.builder = Room.databaseBuilder(context, klass, name);
        }

        public T d() {
            return builder.build();
        }
    }

    /** RoomDatabase.Callback, as the generated code calls it. */
    public static final class b_2 {
        private final RoomDatabase.Callback callback;

        b_2(RoomDatabase.Callback callback) {
            this.callback = callback;
        }

        public void a(i_2 db) {
            callback.onCreate(db);
        }

        public void b(i_2 db) {
            callback.onDestructiveMigration(db);
        }

        public void c(i_2 db) {
            callback.onOpen(db);
        }
    }
}
