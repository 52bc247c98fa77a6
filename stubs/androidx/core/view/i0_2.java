// Invented library name for androidx.core.view.OneShotPreDrawListener: hands on to it.
package androidx.core.view;

import android.view.View;

public final class i0_2 {
    private i0_2() {
    }

    /** add */
    public static OneShotPreDrawListener a(View view, Runnable runnable) {
        return OneShotPreDrawListener.add(view, runnable);
    }
}
