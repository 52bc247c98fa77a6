package adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

/**
 * Two-way "checked" binding for check boxes, radio buttons and switches.
 */
public final class CheckedBindingAdapter {

    private CheckedBindingAdapter() {
    }

    /** Sets the state only when it differs, so no change event loops back. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /** Calls the listener, then tells the binding that the checked state changed. */
    public static void setListeners(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
            InverseBindingListener checkedChanged) {
        if (checkedChanged == null) {
            view.setOnCheckedChangeListener(listener);
        } else {
            view.setOnCheckedChangeListener((button, isChecked) -> {
                if (listener != null) {
                    listener.onCheckedChanged(button, isChecked);
                }
                checkedChanged.onChange();
            });
        }
    }

    public static void setCheckedListener(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
            InverseBindingListener checkedChanged) {
        setListeners(view, listener, checkedChanged);
    }
}
