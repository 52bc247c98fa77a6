/*
 * Wraps a layout whose root is a single TextView; the root and the text field refer to the same
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextItemBinding3 implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull public final TextView text;

    private TextItemBinding3(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextItemBinding3 bind(@NonNull View rootView) {
        // An explicit check, so a null root fails with a NullPointerException naming rootView
        // before the cast is attempted.
        if (rootView == null)
            throw new NullPointerException("rootView");

        // A root that is not a TextView fails here with a ClassCastException.
        TextView text = (TextView) rootView;

        return new TextItemBinding3((TextView) rootView, text);
    }

}
