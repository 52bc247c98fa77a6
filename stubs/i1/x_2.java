// Invented library name for androidx.room.RoomOpenHelper with its Delegate and ValidationResult: extends them, each invented member handing on.
package i1;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import m1.Forwarding;
import m1.i_2;

public class x_2 extends RoomOpenHelper {

    public x_2(f_2 configuration, b_2 delegate, String identityHash, String legacyHash) {
        super(configuration.configuration, delegate, identityHash, legacyHash);
    }

    /** RoomOpenHelper.Delegate. */
    public abstract static class b_2 extends RoomOpenHelper.Delegate {
        public b_2(int version) {
            super(version);
        }

        /** createAllTables */
        public abstract void a(i_2 db);

        /** dropAllTables */
        public abstract void b(i_2 db);

        /** onCreate */
        public abstract void c(i_2 db);

        /** onOpen */
        public abstract void d(i_2 db);

        /** onPreMigrate */
        public abstract void e(i_2 db);

        /** onPostMigrate */
        public abstract void f(i_2 db);

        /** onValidateSchema */
        public abstract c_2 g(i_2 db);

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            a(wrap(db));
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            b(wrap(db));
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            c(wrap(db));
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            d(wrap(db));
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            e(wrap(db));
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
            f(wrap(db));
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return g(wrap(db));
        }

        private static i_2 wrap(SupportSQLiteDatabase db) {
            return Forwarding.wrap(i_2.class, db);
        }
    }

    /** RoomOpenHelper.ValidationResult. */
    public static class c_2 extends RoomOpenHelper.ValidationResult {
        public c_2(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
