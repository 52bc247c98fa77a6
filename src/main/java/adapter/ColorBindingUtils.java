package adapter;

import android.graphics.drawable.ColorDrawable;

/**
 * Turns a bound colour into a drawable for background attributes.
 */
public final class ColorBindingUtils {

    private ColorBindingUtils() {
    }

    public static ColorDrawable colorToDrawable(int color) {
        return new ColorDrawable(color);
    }

    public static ColorDrawable convertColorToDrawable(int color) {
        return colorToDrawable(color);
    }
}
