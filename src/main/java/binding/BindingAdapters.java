package binding;

import android.view.View;

/**
 * Click binding adapter used by the plan detail and outsourced article bindings.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
