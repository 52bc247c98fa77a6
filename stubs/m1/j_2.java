// Invented library name for androidx.sqlite.db.SupportSQLiteOpenHelper and its Configuration and Factory: hands on to them.
package m1;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface j_2 extends SupportSQLiteOpenHelper {

    /** SupportSQLiteOpenHelper.Configuration, which is final, held as built. */
    final class b_2 {
        public final SupportSQLiteOpenHelper.Configuration configuration;

        b_2(SupportSQLiteOpenHelper.Configuration configuration) {
            this.configuration = configuration;
        }

        public static a_2 a(Context context) {
            return new a_2(context);
        }

        /** SupportSQLiteOpenHelper.Configuration.Builder. */
        public static final class a_2 extends SupportSQLiteOpenHelper.Configuration.Builder {
            a_2(Context context) {
                super(context);
            }

            public a_2 d(String name) {
                name(name);
                return this;
            }

            public a_2 c(SupportSQLiteOpenHelper.Callback callback) {
                callback(callback);
                return this;
            }

            public b_2 b() {
                return new b_2(build());
            }
        }
    }

    /** SupportSQLiteOpenHelper.Factory. */
    final class c_2 {
        public final SupportSQLiteOpenHelper.Factory factory;

        public c_2(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        public j_2 a(b_2 configuration) {
            return Forwarding.wrap(j_2.class, factory.create(configuration.configuration));
        }
    }
}
