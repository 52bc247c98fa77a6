package binding;

import android.widget.ImageView;

import app.ui.binding.ImageLoadBindings;

/**
 * Loads an image URL into an image view, as load_image does.
 */
public final class ImageBindingAdapter {

    private ImageBindingAdapter() {
    }

    public static void loadImage(ImageView view, String url) {
        ImageLoadBindings.loadImage(view, url);
    }
}
