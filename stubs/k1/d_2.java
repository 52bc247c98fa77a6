// Invented library name for androidx.room.util.StringUtil: hands on to it.
package k1;

import androidx.room.util.StringUtil;

public final class d_2 {
    private d_2() {
    }

    /** newStringBuilder */
    public static StringBuilder b() {
        return StringUtil.newStringBuilder();
    }

    /** appendPlaceholders */
    public static void a(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
