// Invented library name for androidx.databinding.adapters.ImageViewBindingAdapter: a is setImageDrawable.
package p0;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.adapters.ImageViewBindingAdapter;

public class c_2 extends ImageViewBindingAdapter {
    public static void a(ImageView view, Drawable drawable) {
        setImageDrawable(view, drawable);
    }
}
