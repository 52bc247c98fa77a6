/*
 * Base data-binding class for one filter row. It keeps the check box and the row's root layout as
 * final fields. It also holds three variables for subclasses to bind: a listener, a label and a
 * selected flag.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel;

import app.dalrorel.DalroRelFilterAreaListener;

public abstract class DalroRelFilterItemBinding3 extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    protected DalroRelFilterAreaListener listener;
    @Nullable
    protected DalroRelFilterLabel label;
    /**
     * This is a primitive boolean, so it reads false until a subclass assigns it.
     */
    protected boolean selected;

    protected DalroRelFilterItemBinding3(
            @Nullable final Object bindingComponent,
            @NonNull final View root,
            final int localFieldCount,
            @NonNull final CheckBox checkBox,
            @NonNull final ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
    }

}
