/*
 * Abstract data-binding base for a list row that exposes a check box and its enclosing
 * ConstraintLayout, and declares three bindable fields (a checked flag, a listener and a label)
 * for a concrete subclass to set and bind into those views.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel;
import evnevio.DalroRelFilterListener;

abstract public class DalroRelFilterItemBinding2 extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ConstraintLayout container;
    @Bindable
    protected boolean checked;
    @Bindable
    protected DalroRelFilterListener filterListener;
    @Bindable
    protected DalroRelFilterLabel filterLabel;

    /**
     * Stores the two views exactly as the subclass passes them; the bindable fields keep their
     * defaults, false and null, until a subclass assigns them.
     */
    protected DalroRelFilterItemBinding2(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                                              CheckBox checkBox, ConstraintLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
    }
}
