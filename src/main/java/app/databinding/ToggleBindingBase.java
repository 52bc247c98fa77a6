/*
 * Base for bindings with one label TextView and a nullable Boolean flag, which is read through
 * getFlag and set by a subclass's setFlag.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleBindingBase extends ViewDataBinding {
    public final TextView labelView;
    protected Boolean flag;

    protected ToggleBindingBase(Object obj, View view, int n, TextView textView) {
        super(obj, view, n);
        this.labelView = textView;
    }


    public abstract void setFlag(Boolean bool);

    public Boolean getFlag() {
        return flag;
    }
}
