package app.ui.binding;

import android.view.View;

/**
 * Visibility and click binding adapters used by the move type and interest label bindings.
 */
public final class ViewPropertyBindings {

    private ViewPropertyBindings() {
    }

    /** VISIBLE when true, GONE when false. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
