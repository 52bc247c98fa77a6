package app.ui.binding;

import android.view.View;

/**
 * Item click binding adapter: the listener receives clicks on the item view.
 */
public final class Bindings {

    private Bindings() {
    }

    public static void setOnItemClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
