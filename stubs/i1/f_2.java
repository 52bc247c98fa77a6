// Invented library name for androidx.room.DatabaseConfiguration: the fields the generated code reads, from the real one.
package i1;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

import m1.j_2;

public final class f_2 {
    public final Context a;
    public final String b;
    public final j_2.c_2 c;
    public final DatabaseConfiguration configuration;

    public f_2(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.a = configuration.context;
        this.b = configuration.name;
        this.c = new j_2.c_2(configuration.sqliteOpenHelperFactory);
    }
}
