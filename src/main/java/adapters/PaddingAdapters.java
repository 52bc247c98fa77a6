package adapters;

import android.view.View;

/**
 * Padding binding adapter used by the map search result binding.
 */
public final class PaddingAdapters {

    private PaddingAdapters() {
    }

    /** Sets the top padding in pixels and keeps the other sides. */
    public static void setPaddingTop(View view, float paddingTop) {
        view.setPadding(view.getPaddingLeft(), Math.round(paddingTop), view.getPaddingRight(), view.getPaddingBottom());
    }
}
