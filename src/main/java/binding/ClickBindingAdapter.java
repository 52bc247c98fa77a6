package binding;

import android.view.View;

/**
 * Click binding adapters used by the login, nearby and saved-spot bindings.
 */
public final class ClickBindingAdapter {

    private ClickBindingAdapter() {
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void bindOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
