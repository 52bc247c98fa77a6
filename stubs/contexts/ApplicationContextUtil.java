// Invented library name for dagger.hilt.android.internal.Contexts (getApplication as get): hands on to it.
package contexts;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.Contexts;

public final class ApplicationContextUtil {
    private ApplicationContextUtil() {
    }

    public static Application get(Context context) {
        return Contexts.getApplication(context);
    }
}
