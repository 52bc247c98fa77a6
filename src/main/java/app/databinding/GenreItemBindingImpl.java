/*
 * Binds one InterestLabelItem to a row: the item's name goes with titleText to p0.g_2.g, and a tap
 * on the row root passes the item's label to a GenreListener. setItem and setGenre store the
 * value, mark a dirty bit and request a rebind. executeBindings handles the title for bits 0x1 or
 * 0x4 and attaches the click listener only on the 0x4 full rebind.
 */
package app.databinding;

import android.view.View;

import com.sysazo.travel.ui.genre.GenreListAdapter;

import app.ui.binding.ViewBindingAdapter;
import app.genre.InterestLabelItem;
import app.listener.ClickListener;

public class GenreItemBindingImpl extends GenreItemBinding implements ClickListener.OnItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    // 0x1 item, 0x2 genre listener, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public GenreItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 is the root LinearLayout and index 1 is the TextView handed to the
        // base class as titleText. No ids need mapping, so sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GenreItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots: nothing here is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Sets 0x4, so the first pass both attaches the click listener and handles the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 11 sets the item and id 71 the listener; any other id returns false.
        if (11 == variableId) {
            setItem((InterestLabelItem) variable);
        }
        else if (71 == variableId) {
            setGenre((GenreListAdapter.GenreListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(InterestLabelItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setGenre(GenreListAdapter.GenreListener Genre) {
        this.mGenre = Genre;
        synchronized(this) {
            // Bit 0x2 schedules a pass but changes no view, since the listener is read only when
            // the row is tapped.
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemNameItem = null;
        boolean itemNull = false;
        InterestLabelItem item = mItem;

        itemNull = (item) != (null);
        // Mask 0x5 means item or full rebind. With a null item, the name stays null and null is
        // still passed with titleText below.
        if ((dirtyFlags & 0x5L) != 0 && itemNull) {

            itemNameItem = item.name;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once, on the full rebind that invalidateAll sets in the constructor.
            ViewBindingAdapter.setOnClickListener(this.mboundView0, mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            p0.g_2.g(this.titleText, itemNameItem);
        }
    }
    // callback impls
    @Override
    public final void onPositionClicked(int callbackId, android.view.View callbackArg_0) {
        // genre != null
        boolean genreULLJavaLangObject0 = false;
        // item.label
        com.sysazo.travel.data.server.contents.InterestLabel itemLabel = null;
        // Both fields are read at tap time, and the label is sent only when the listener and the
        // item are both non-null; otherwise the tap is ignored. The callback id is not checked,
        // because mCallback1 is the only listener.
        GenreListAdapter.GenreListener genre = mGenre;
        InterestLabelItem item = mItem;
        // item != null
        boolean itemULLJavaLangObject1 = false;


        genreULLJavaLangObject0 = (genre) != (null);
        if (genreULLJavaLangObject0) {

            itemULLJavaLangObject1 = (item) != (null);
            if (itemULLJavaLangObject1) {


                itemLabel = item.label;

                genre.onLabelSelected(itemLabel);
            }
        }
    }
}
