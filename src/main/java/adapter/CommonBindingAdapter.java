package adapter;

import android.view.View;

/**
 * Click, loading and hidden binding adapters used by the reservation and plan creation bindings.
 */
public final class CommonBindingAdapter {

    private CommonBindingAdapter() {
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** Shows the view (a loading indicator) while loading. */
    public static void setLoading(View view, boolean loading) {
        view.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** Shows the view (the content) once the loading layout is hidden. */
    public static void setHidden(View view, boolean hidden) {
        view.setVisibility(hidden ? View.VISIBLE : View.GONE);
    }
}
