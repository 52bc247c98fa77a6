/*
 * Holds the three views of a layout with a root and two text views as public final fields, filled
 * once by a subclass constructor; it declares no variables, so it binds no data of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTextPairBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    protected BaseTextPairBinding(final Object bindingComponent, final View root, final int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
