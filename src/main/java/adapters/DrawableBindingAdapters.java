/*
 * Both static adapters pass the bound drawable straight to ImageView.setImageDrawable, and the
 * private constructor keeps the class from being instantiated.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Image drawable binding adapters.
 */
public final class DrawableBindingAdapters {

    private DrawableBindingAdapters() {
    }

    public static void setDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
