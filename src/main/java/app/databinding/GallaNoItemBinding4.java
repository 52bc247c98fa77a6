/*
 * Binds one spot row in a bulk delete list. A spot, a nullable selected flag and a view model
 * arrive through the setters, and each setter sets a dirty bit and requests a rebind.
 * executeBindings snapshots and clears the bits under the lock and fills the texts and thumbnail
 * from the spot. It hides the address line when the address is null and sets the check box state.
 * On a full pass only, it also attaches the click and check listeners. A tap on the row is
 * forwarded as a click on the check box, and the check box's own handler passes the spot and the
 * current selected value to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.server.contents.collection.GallaNo;
import com.sysazo.travel.ui.collection.spot.delete.CollectionBulkDeleteSpotViewModel;

import binding.ClickBindingAdapter;
import app.ui.binding.ImageLoadBindings;
import app.listener.ClickListener;

public class GallaNoItemBinding4 extends GallaNoItemBinding3 implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * With no id table, mapBindings fills the slots only from tagged views. bindings[0] is the
     * root layout, which this class keeps.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    private final ConstraintLayout root;
    // Writes the check box state back to the selected variable
    private InverseBindingListener selectedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = checkBox.isChecked();
            setSelected(callbackArg_0);
        }
    };
    // listeners
    private final View.OnClickListener cardClickListener;
    private final View.OnClickListener nameClickListener;

    /**
     * Bits: 0x1 selected, 0x2 spot, 0x4 view model, 0x8 everything. 0x10 and 0x20 are set only on
     * the local copy inside executeBindings, to record whether the address was null.
     */
    private long dirtyFlags = -1;

    public GallaNoItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private GallaNoItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 go to the superclass in its parameter order. Slot 0, the root
        // ConstraintLayout, is kept here.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (CheckBox) bindings[5]
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.checkBox.setTag(null);
        this.thumbnail.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        this.cardClickListener = new ClickListener(this, 2);
        // In executeBindings the id 2 listener goes on the check box and the id 1 listener on the
        // root. onPositionClicked switches on these ids.
        this.nameClickListener = new ClickListener(this, 1);
        // This sets only the invalidate-all bit, which is the only bit under which the listeners
        // get attached.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are copied and cleared under the lock, so a setter called during the
        // pass schedules a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean selected = this.selected;
        String spotAddressName = null;
        String spotCategoryName = null;
        int spotAddressNameVisibility = 0;
        String spotImageUrl = null;
        boolean selectedUnboxed = false;
        GallaNo spot = this.spot;
        String spotName = null;

        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns a null selected into false, so a missing value shows an unchecked
            // box.
            selectedUnboxed = ViewDataBinding.safeUnbox(selected);
        }
        // 0xa means the spot bit or the invalidate-all bit. A null spot leaves all four strings
        // null, so the address line is hidden and the other texts receive null.
        if ((dirtyFlags & 0xaL) != 0) {
            if (spot != null) {
                spotName = spot.getName();
                spotImageUrl = spot.getImageUrl();
                spotCategoryName = spot.getCategoryName();
                spotAddressName = spot.getAddressName();
            }

            boolean spotAddressNameNull = spotAddressName == null;
            if((dirtyFlags & 0xaL) != 0) {
                if(spotAddressNameNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // the address line is hidden when the spot has no address
            if (spotAddressNameNull) {
                spotAddressNameVisibility = View.GONE;
            }
        }
        // When an address exists, the visibility stays 0, which is View.VISIBLE. The address goes
        // into titleText and the spot name into countText.
        if ((dirtyFlags & 0xaL) != 0) {
            p0.g_2.g(this.titleText, spotAddressName);
            this.titleText.setVisibility(spotAddressNameVisibility);
            p0.g_2.g(this.subtitleText, spotCategoryName);
            ImageLoadBindings.loadImage(this.thumbnail, spotImageUrl);
            p0.g_2.g(this.countText, spotName);
        }
        // A view model change alone (0x4) updates no view, because the view model is read when the
        // check box is clicked.
        if ((dirtyFlags & 0x9L) != 0) {
            p0.a_2.a(this.checkBox, selectedUnboxed);
        }
        // The listeners are attached once per invalidate-all pass. selectedListener writes the
        // check box's checked state back through setSelected.
        if ((dirtyFlags & 0x8L) != 0) {
            ClickBindingAdapter.bindOnClick(this.checkBox, this.cardClickListener);
            p0.a_2.b(this.checkBox, null, selectedListener);
            ClickBindingAdapter.bindOnClick(this.root, this.nameClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including one raised by a setter after the last pass, means a
            // rebind is due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned rather than ORed because 0x8 already covers every input.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // a click on the row toggles the check box
                View checkBoxView = checkBox;
                if (checkBoxView != null) {
                    checkBoxView.performClick();
                }
                break;
            }
            case 2: {
                GallaNo spot = this.spot;
                // The values are read at click time. The selected value may be null and is passed
                // on as it is, and a null view model makes the click do nothing.
                Boolean viewModelSelected = selected;
                CollectionBulkDeleteSpotViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.setSpotChecked(spot, viewModelSelected);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so the method returns false.
        switch (localFieldId) {
        }
        return false;
    }

    // variable ids are those of the generated BR class
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell the variable was not handled here.
        if (47 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (13 == variableId) {
            setSpot((GallaNo) variable);
        }
        else if (120 == variableId) {
            setViewModel((CollectionBulkDeleteSpotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpot(GallaNo Spot) {
        // Each setter stores the value, sets its bit under the lock, notifies property observers
        // and requests a rebind. The views change later, in executeBindings.
        this.spot = Spot;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSelected(Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CollectionBulkDeleteSpotViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
}
