package adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Image binding adapter used by the map search result binding.
 */
public final class ImageAdapters {

    private ImageAdapters() {
    }

    public static void setImage(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
