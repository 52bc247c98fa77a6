/*
 * Binds a single text row that starts a create action. The only view is the root TextView, and a
 * tap on it calls onCreateClicked on the listener held in mSpotSaveItem. setSpotSaveItem stores
 * the listener and requests a rebind, but the view itself is touched only on full invalidation,
 * when its click listener is attached. Dirty bits are read and cleared under the lock in
 * executeBindings, and the setter and invalidateAll write them under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ClickBindings;
import app.listener.ClickListener;
import com.sysazo.travel.ui.spot.save.SaveDestinationAdapter;

public class SpotSaveBinding2 extends SpotSaveBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 1 means the listener was set; bit 2 means full invalidation.
     */
    private long mDirtyFlags;

    @NonNull
    private final TextView text;
    @Nullable
    private final View.OnClickListener mCallback;

    public SpotSaveBinding2(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        // One slot: the root TextView at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SpotSaveBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observables and no views are passed up; this class keeps the TextView itself.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.text = (TextView) bindings[0];
        this.text.setTag(null);
        setRootTag(root);
        // The single source id 1 is not read by onPositionClicked.
        this.mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only invalidation (bit 2) attaches the listener. A listener change (bit 1) needs no view
        // update, because the callback reads mSpotSaveItem at tap time.
        if ((dirtyFlags & 2L) != 0) {
            ClickBindings.setOnClick(this.text, this.mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(int sourceId, View callbackArg_0) {
        SaveDestinationAdapter.OnSaveDestinationListener spotSaveItem = this.mSpotSaveItem;
        // Until a listener is set, taps do nothing.
        if (spotSaveItem != null) {
            spotSaveItem.onCreateClicked();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        variableSet = true;
        // 71 is the id of the listener variable; any other id returns false.
        if (71 == variableId) {
            setSpotSaveItem((SaveDestinationAdapter.OnSaveDestinationListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSpotSaveItem(SaveDestinationAdapter.OnSaveDestinationListener spotSaveItem) {
        this.mSpotSaveItem = spotSaveItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

}
