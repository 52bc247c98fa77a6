/*
 * Binds one address-area card. executeBindings puts the area's name and small image into the views
 * and attaches a single click listener to the inner layout; a click then passes the current area
 * to the item listener. Setters record each changed input as a bit in dirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock and updates only the views
 * whose inputs changed. The click callback reads addressArea and item when the click happens, so
 * changing item needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import address.area.AddressAreaAdapter;

import app.listener.ClickListener;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.data.server.contents.AddressArea;
import com.sysazo.travel.ui.widget.AspectRatioImageView;

public class AddressAreaBinding5 extends AddressAreaBinding4 implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AspectRatioImageView areaImage;
    @NonNull
    private final TextView areaName;
    // listeners
    private final View.OnClickListener areaClickListener;
    // bit 0: addressArea, bit 1: item, bit 2: full rebind
    private long dirtyFlags = -1L;

    public AddressAreaBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array, one slot per view in this layout; includes and
        // viewsWithIds are both null, so every view is found by its tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private AddressAreaBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing here is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
        );
        // views
        this.cardView = (CardView) bindings[0];
        // Each view's tag was there for mapBindings to locate it, so it is cleared once the view
        // is captured.
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.areaImage = (AspectRatioImageView) bindings[2];
        this.areaImage.setTag(null);
        this.areaName = (TextView) bindings[3];
        this.areaName.setTag(null);
        // listeners
        setRootTag(root);
        // The callback ignores its index, so the 1 here does not change what a click does.
        this.areaClickListener = new ClickListener(this, 1);
        // Must come after every view field is set, since it schedules the first executeBindings.
        // It replaces the initial -1 in dirtyFlags with 0x4, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // dirty flag
        final long dirtyFlags;
        // The snapshot and reset happen under one lock, so a setter running during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AddressArea addressArea1 = addressArea;
        String addressAreaName = null;
        String addressAreaImageSmall = null;
        // Mask 0x5 means addressArea or a full rebind. A null area leaves both strings null, and
        // those nulls are still written to the views below.
        if ((dirtyFlags & 0x5L) != 0L) {
            // addressArea.getName()
            // addressArea.getImageSmall()
            if ((dirtyFlags & 0x5L) != 0L) {
                if (addressArea1 != null) {
                    addressAreaName = addressArea1.getName();
                    addressAreaImageSmall = addressArea1.getImageSmall();
                }
            }
        }
        // The listener is attached only on a full rebind (0x4), and the same instance is reused
        // every time.
        if ((dirtyFlags & 0x4L) != 0L) {
            ViewBindingAdapter.setClickListener(this.rootLayout, this.areaClickListener);
        }
        // Changing only item sets 0x2, which matches neither mask, so that pass updates no view.
        if ((dirtyFlags & 0x5L) != 0L) {
            ImageLoadBindings.loadImage(this.areaImage, addressAreaImageSmall);
            p0.g_2.g(this.areaName, addressAreaName);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x4 left by invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Bit 2 alone still rebinds everything, because both
            // masks in executeBindings (0x5 and 0x4) contain it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // callbacks
    @Override
    public final void onPositionClicked(int Index, View view) {
        // localize variables for thread safety
        // addressArea
        AddressArea area = addressArea;
        // item
        AddressAreaAdapter.AreaClickListener listener = item;
        // item != null
        boolean hasItem = (listener) != (null);
        // With no item set, the click is dropped. addressArea may still be null and is passed
        // through unchanged.
        if (hasItem) {
            // item.onAreaClick(addressArea)
            listener.onAreaClick(area);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // Ids 5 and 71 match the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, so the caller can tell this layout has no such variable.
        if (5 == variableId) {
            setAddressArea((AddressArea) object);
        } else if (71 == variableId) {
            setItem((AddressAreaAdapter.AreaClickListener) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAddressArea(@Nullable AddressArea addressArea) {
        // The field is written before the bit is set, so the pass that consumes bit 0 reads this
        // area.
        this.addressArea = addressArea;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable AddressAreaAdapter.AreaClickListener item) {
        this.item = item;
        synchronized(this) {
            // Bit 1 appears in no mask of executeBindings; the new listener is only read when a
            // click arrives.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

}
