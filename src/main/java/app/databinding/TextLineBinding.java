/*
 * Binds a single description string to the superclass's descriptionView. setDescription stores the
 * string, sets dirty bit 1 and requests a rebind. executeBindings then passes the string to
 * bindNewlineText whenever bit 1 or the full-rebind bit 2 is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class TextLineBinding extends SpotDetailDescriptionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // dirty flag: 1 = description, 2 = full rebind
    private  long mDirtyFlags = -1L;

    public TextLineBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The single slot holds the TextView that is passed on as descriptionView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TextLineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.descriptionView.setTag(null);
        setRootTag(root);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the full-rebind bit here because the one variable, description, uses bit 1.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Dirty flag values
        long dirtyFlags;

        // Start updates
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String dataSet0Description = this.mDescription;
        // Mask 3 covers both bits; a null description reaches bindNewlineText as null.
        if ((dirtyFlags & 3L) != 0L) {
            app.ui.binding.TextBindings.bindNewlineText(this.descriptionView, dataSet0Description);
        }
    }
    // Setters

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 113 is accepted; a non-String value fails the cast with ClassCastException, and
        // any other id returns false.
        boolean variableSet = true;
        // 113: description
        if (113 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDescription(@Nullable java.lang.String description) {
        // notifyPropertyChanged(113) informs property listeners before the rebind is requested.
        this.mDescription = description;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
}
