package com.sysazo.components.map3.util;

import android.content.Context;

/**
 * Facts about the display the map is shown on.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** The screen density in dots per inch. */
    public static int getDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
