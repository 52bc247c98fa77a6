/*
 * Wraps a layout whose root is a single TextView and gives typed access to it through getRoot. The
 * constructor is private, so bind is the only way to create one.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleTextViewBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    private SingleTextViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SingleTextViewBinding bind(@NonNull View rootView) {
        // A null root fails at once with a NullPointerException naming the argument. A root that
        // is not a TextView fails in the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SingleTextViewBinding((TextView)rootView);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

}
