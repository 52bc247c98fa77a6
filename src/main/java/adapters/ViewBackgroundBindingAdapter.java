package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Background and margin binding adapters.
 */
public final class ViewBackgroundBindingAdapter {

    private ViewBackgroundBindingAdapter() {
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    /** Sets the left and right margins to the given size in pixels. */
    public static void setHorizontalMargin(View view, float margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.leftMargin = Math.round(margin);
            marginParams.rightMargin = Math.round(margin);
            view.setLayoutParams(marginParams);
        }
    }
}
