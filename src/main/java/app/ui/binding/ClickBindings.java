package app.ui.binding;

import android.view.View;

/**
 * Click binding adapters: each sets the listener on the view, and a null listener removes it.
 */
public final class ClickBindings {

    private ClickBindings() {
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
