package binding;

import android.view.View;

/**
 * Click and visibility binding adapters used by the schedule top and plan edit bindings.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** VISIBLE when true, GONE when false. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** VISIBLE when true, INVISIBLE when false, so the view keeps its space. */
    public static void setShown(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }
}
