package bindingadapter;

import android.view.View;

/**
 * Click binding adapter used by the airport search binding.
 */
public final class ViewClickAdapters {

    private ViewClickAdapters() {
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
