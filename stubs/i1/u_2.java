// Invented library name for androidx.room.Room: hands on to it.
package i1;

import android.content.Context;

import androidx.room.RoomDatabase;

public final class u_2 {
    private u_2() {
    }

    public static <T extends RoomDatabase> v_2.a_2<T> a(Context context, Class<T> klass, String name) {
        return new v_2.a_2<>(context, klass, name);
    }
}
