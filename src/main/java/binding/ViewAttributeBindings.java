package binding;

import android.view.View;

/**
 * Visibility, click and enabled binding adapters used by the schedule item binding.
 */
public final class ViewAttributeBindings {

    private ViewAttributeBindings() {
    }

    /** VISIBLE when true, GONE when false. */
    public static void setVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }
}
