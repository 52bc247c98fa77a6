// Invented library name for androidx.databinding.DataBindingComponent; h(...) is DataBindingUtil.inflate.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface f_2 extends DataBindingComponent {
    static <T extends ViewDataBinding> T h(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
