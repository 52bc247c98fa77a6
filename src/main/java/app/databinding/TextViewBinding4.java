/*
 * Binds a layout whose root is itself a TextView, so getRoot and textView return the same view.
 * bind only checks for null and casts.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding4 implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private TextViewBinding4(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextViewBinding4 bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView fails here with ClassCastException.
        TextView textView = (TextView) rootView;

        return new TextViewBinding4((TextView) rootView, textView);
    }

}
