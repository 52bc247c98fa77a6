/*
 * Binds one transport link row: the TransportLinkItem's localized name goes into nameView, and the
 * whole row is hidden when that name is empty. Setting the item or the listener ORs a bit into
 * dirtyFlags and requests a rebind. executeBindings takes and clears the bits under the lock and
 * touches the views only for the item bit 0x1 or the initial bit 0x4. A row click reaches
 * onPositionClicked, which hands the current item to the TransportLinkListener held as
 * transportDetail.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.listener.ClickListener;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.data.server.contents.MultiLangData;
import com.sysazo.travel.data.server.mocha.TransportLinkItem;
import com.sysazo.travel.ui.transport.TransportLinkAdapter;

public class TransportLinkItemBinding extends TransportLinkBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView nameView;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;
    // dirty flag
    private long dirtyFlags = -1;

    public TransportLinkItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two tagged views: slot 0 is the row LinearLayout and slot 1 the name TextView.
        // The 0 passed to super means no observable slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TransportLinkItemBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // invalidateAll sets only 0x4, overwriting the all-ones starting value of dirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 116 sets the item and 71 the listener; any other id returns false.
        if (116 == variableId) {
            setTransportLinkItem((TransportLinkItem) variable);
        }
        else if (71 == variableId) {
            setTransportDetail((TransportLinkAdapter.TransportLinkListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps bits set by setters during this pass for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final TransportLinkItem transportLinkItem = this.transportLinkItem;
        // Starts at 0, which equals View.VISIBLE, so the row stays visible unless the name check
        // below sets GONE.
        int containerVisibility = 0;
        java.lang.String transportLinkItemNameGet = null;
        // 0x5 is the item bit plus the initial bit; a listener-only change (0x2) skips this block
        // and leaves the views as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            // field transportLinkItem.name
            final MultiLangData transportLinkItemName = ((transportLinkItem) != null) ? transportLinkItem.getName() : null;
            // field transportLinkItem.name.get()
            if (transportLinkItemName != null) {
                // A null item or null name leaves the text null. Both null and an empty string
                // count as empty below, which hides the row.
                transportLinkItemNameGet = transportLinkItemName.get();
            }
            // TextUtils.isEmpty(transportLinkItem.name.get())
            final boolean transportLinkItemNameEmpty = TextUtils.isEmpty(transportLinkItemNameGet);
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= transportLinkItemNameEmpty ? 0x10L : 0x8L;
            }
            // hide the whole row when there is no name
            if (transportLinkItemNameEmpty) {
                containerVisibility = View.GONE;
            }
        }
        // Only the initial pass attaches the click listener, which was created with click id 1.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setClickListener(this.container, clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Visibility is set on every item change, so a row reused for a named item after an
            // unnamed one becomes visible again.
            this.container.setVisibility(containerVisibility);
            TextBindingAdapter.bindText(this.nameView, transportLinkItemNameGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(int position, android.view.View view) {
        // transportLinkItem
        final TransportLinkItem transportLinkItem = this.transportLinkItem;
        // transportDetail != null
        boolean transportDetailJavaLangObjectNull = false;
        // transportDetail
        final TransportLinkAdapter.TransportLinkListener transportDetail = this.transportDetail;

        // The position argument is not used, and the item is passed as stored, possibly null. A
        // null listener makes the click do nothing.
        transportDetailJavaLangObjectNull = (transportDetail) != (null);
        if (transportDetailJavaLangObjectNull) {
            transportDetail.onTransportLinkClicked(transportLinkItem);
        }
    }

    @Override
    public void setTransportDetail(@Nullable TransportLinkAdapter.TransportLinkListener transportDetail) {
        // Bit 0x2 is outside both masks in executeBindings, so the listener is read only at click
        // time.
        this.transportDetail = transportDetail;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setTransportLinkItem(@Nullable TransportLinkItem transportLinkItem) {
        // Bit 0x1 makes the next pass re-read the name and reset both the row's visibility and the
        // text.
        this.transportLinkItem = transportLinkItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): transportLinkItem
        flag 1 (0x2L): transportDetail
        flag 2 (0x4L): null
    flag mapping end*/
}
