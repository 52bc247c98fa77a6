/*
 * Wraps a root view, cast to ConstraintLayout, in a holder with no child views; bind is the only
 * way to create one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class SingleRootBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    private SingleRootBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SingleRootBinding bind(@NonNull View rootView) {
        // A null root fails at once with a message naming the parameter. A non-null root of
        // another type fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SingleRootBinding((ConstraintLayout) rootView);
    }
}
