package app.binding;

import android.view.View;

/**
 * Visibility and click binding adapters used by the my page binding.
 */
public final class BoundAdapter {

    private BoundAdapter() {
    }

    /** VISIBLE when true, GONE when false. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
