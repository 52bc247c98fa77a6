/*
 * Declares the four views of an image row (root layout, icon, divider, label) and the delegate
 * variable it binds; setModel and the binding logic are left to the concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.plan.dialog.SearchService;

public abstract class BaseImageRowBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final TextView labelView;
    // variables
    @Nullable
    protected SearchService mDelegate;

    /**
     * Each view is taken as the subclass found it and kept in a public final field for direct
     * access.
     */
    protected BaseImageRowBinding(final Object bindingComponent, final View root, final int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageView iconView, android.view.View dividerView, TextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.labelView = labelView;
    }
    public abstract void setModel(@Nullable SearchService Model);

    @Nullable
    public SearchService getModel() {
        return mDelegate;
    }

}
