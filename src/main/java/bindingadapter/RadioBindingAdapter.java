package bindingadapter;

import android.widget.RadioGroup;

import androidx.databinding.InverseBindingListener;

/**
 * Two-way checked-button binding for a radio group.
 */
public final class RadioBindingAdapter {

    private RadioBindingAdapter() {
    }

    /** Checks the button with the given id only when it is not already checked. */
    public static void setCheckedButton(RadioGroup view, int id) {
        if (id != view.getCheckedRadioButtonId()) {
            view.check(id);
        }
    }

    /** Calls the listener, then tells the binding that the checked button changed. */
    public static void setListeners(RadioGroup view, RadioGroup.OnCheckedChangeListener listener,
            InverseBindingListener checkedButtonChanged) {
        if (checkedButtonChanged == null) {
            view.setOnCheckedChangeListener(listener);
        } else {
            view.setOnCheckedChangeListener((group, checkedId) -> {
                if (listener != null) {
                    listener.onCheckedChanged(group, checkedId);
                }
                checkedButtonChanged.onChange();
            });
        }
    }
}
