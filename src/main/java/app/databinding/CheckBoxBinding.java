/*
 * Wraps a layout whose root view is itself a CheckBox, so getRoot and checkBox return the same
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;

public final class CheckBoxBinding implements ViewBinding {

    private final CheckBox rootView;

    public final CheckBox checkBox;

    private CheckBoxBinding(CheckBox rootView, CheckBox checkBox) {
        this.rootView = rootView;
        this.checkBox = checkBox;
    }

    @Override
    public CheckBox getRoot() {
        return rootView;
    }

    public static CheckBoxBinding bind(View rootView) {

        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A null root throws above; a root that is not a CheckBox fails this cast with
        // ClassCastException.
        CheckBox checkBox = (CheckBox) rootView;
        return new CheckBoxBinding((CheckBox) rootView, checkBox);
    }
}
