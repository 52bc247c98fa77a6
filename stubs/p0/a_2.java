// Invented library name for androidx.databinding.adapters.CompoundButtonBindingAdapter: a is setChecked, b is setListeners.
package p0;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class a_2 extends CompoundButtonBindingAdapter {
    public static void a(CompoundButton view, boolean checked) {
        setChecked(view, checked);
    }

    public static void b(CompoundButton view, CompoundButton.OnCheckedChangeListener listener, InverseBindingListener attrChange) {
        setListeners(view, listener, attrChange);
    }
}
