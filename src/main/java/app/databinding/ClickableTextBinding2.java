/*
 * Binds a single clickable text view and forwards its clicks to a GenreAdapter.GenreClickListener
 * item. The item is never written into any view: setItem only stores it and marks the binding
 * dirty, and onPositionClicked reads the stored item when a click arrives. executeBindings
 * attaches the one ClickListener only on a full invalidation, which the constructor triggers once.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.ViewBindingAdapter;
import app.genre.GenreAdapter;
import app.listener.ClickListener;

public class ClickableTextBinding2 extends SelectionItemBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.TextView textView;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Bit 0x1 marks a new item and bit 0x2 a full invalidation; the -1 start value is replaced by
     * invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public ClickableTextBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ClickableTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 71 is the same id that setItem passes to notifyPropertyChanged; any other id is left
        // unset and reported with false.
        if (71 == variableId) {
            setItem((GenreAdapter.GenreClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable GenreAdapter.GenreClickListener Item) {
        this.mItemContent = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the 0x2 bit is tested, so a setItem on its own (flags 0x1) clears the flags without
        // touching the view.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setOnClick(this.textView, clickListener);
        }
    }

    @Override
    public final void onPositionClicked(int sourceId, View callbackArg_0) {
        // itemContent
        GenreAdapter.GenreClickListener itemContent = this.mItemContent;
        // itemContent != null
        boolean itemContentJavaLangObjectNull = false;


        itemContentJavaLangObjectNull = (itemContent) != (null);
        // A click that arrives before any item is set, or after it is set to null, does nothing.
        if (itemContentJavaLangObjectNull) {

            itemContent.onMoreClick();
        }
    }
}
