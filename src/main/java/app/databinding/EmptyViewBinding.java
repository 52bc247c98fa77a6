/*
 * Wraps an inflated empty-state root. bind looks up no child, so it accepts any view and never
 * fails.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the included empty-state layout, whose root is the empty container.
 */
public final class EmptyViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View emptyContainer;

    private EmptyViewBinding(@NonNull View rootView, @NonNull View emptyContainer) {
        this.rootView = rootView;
        this.emptyContainer = emptyContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyViewBinding bind(@NonNull View rootView) {
        // Both fields are the same view, so hiding emptyContainer hides the whole root.
        return new EmptyViewBinding(rootView, rootView);
    }
}
