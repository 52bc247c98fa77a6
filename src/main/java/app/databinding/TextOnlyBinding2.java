/*
 * Wraps a layout whose root is itself a single TextView, so there are no children to look up and
 * bind() only checks and casts the given view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding2 implements ViewBinding {

    @NonNull
    private final TextView rootView;

    private TextOnlyBinding2(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextOnlyBinding2 bind(@NonNull View rootView) {
        // Gives a NullPointerException with the message "rootView" before the cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any view that is not a TextView throws ClassCastException here.
        return new TextOnlyBinding2((TextView) rootView);
    }

}
