package binding;

import android.view.View;

/**
 * Click and visibility binding adapters used by the model plan and collection edit bindings.
 */
public final class ViewBindingAdapters {

    private ViewBindingAdapters() {
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** VISIBLE when true, GONE when false. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
