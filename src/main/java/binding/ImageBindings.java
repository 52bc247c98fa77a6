package binding;

import android.widget.ImageView;

import app.ui.binding.ImageLoadBindings;

/**
 * Loads an image URL into an image view, as load_image does.
 */
public final class ImageBindings {

    private ImageBindings() {
    }

    public static void setImageUrl(ImageView view, String url) {
        ImageLoadBindings.loadImage(view, url);
    }
}
