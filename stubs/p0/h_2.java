// Invented library name for androidx.databinding.adapters.ViewBindingAdapter: b is setBackground.
package p0;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;

public class h_2 extends ViewBindingAdapter {
    public static void b(View view, Drawable drawable) {
        setBackground(view, drawable);
    }
}
