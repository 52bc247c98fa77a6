/*
 * Binds a GallaNo item and a Boolean selection state to a list row with text views, a thumbnail
 * and a check box. setSpot and setSelected store their value, set a dirty bit and request a
 * rebind; executeBindings later copies and clears the bits and updates only the views tied to what
 * changed. The click listener and the note line scaling are applied only on a full refresh. A
 * click on the row comes back through ClickListener to onPositionClicked, which clicks the check
 * box.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.collection.GallaNo;
import app.ui.binding.ClickBindings;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.TextBindings;
import app.listener.ClickListener;

public class GallaNoItemBinding2 extends GallaNoBinding4
        implements ClickListener.OnItemClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no id map, all seven views (root plus six) are found by the tags mapBindings reads,
     * which is why it is asked for 7 slots.
     */
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View.OnClickListener clickListener;

    public GallaNoItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private GallaNoItemBinding2(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        // Slots 4, 3, 6, 1, 5 and 2 go to the superclass in its parameter order; slot 0 is kept
        // here as the root.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears each view's plain tag after mapBindings has found it.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.checkBox.setTag(null);
        this.thumbnail.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        // Sets the full-refresh bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 falls inside every mask executeBindings tests (0x5, 0x6 and 0x4), so a full
                // refresh runs all three groups of view updates.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll until executeBindings takes the flags and
            // zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 47 and 13 are the same ones setSelected and setSpot pass to notifyPropertyChanged;
        // any other id returns false.
        if (47 == variableId) {
            // Throws ClassCastException if the value is not a Boolean or null.
            setSelected((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            // Throws ClassCastException if the value is not a GallaNo or null.
            setSpot((com.sysazo.travel.data.server.contents.collection.GallaNo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpot(@Nullable com.sysazo.travel.data.server.contents.collection.GallaNo Spot) {
        // Bit 0x2 covers every view fed from the spot: texts, visibilities and the thumbnail.
        this.spot = Spot;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        // Bits are OR'd, so several setter calls before the pass runs are handled together in one
        // executeBindings.
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            // Bit 0x1 covers only the check box.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a setter that runs during this pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = this.selected;
        GallaNo spot = this.spot;
        boolean selectedUnboxed = false;
        boolean spotNoteIsEmpty = false;
        boolean spotAddressNameIsNull = false;
        java.lang.String spotName = null;
        java.lang.String spotNote = null;
        java.lang.String spotImageUrl = null;
        java.lang.String spotCategoryName = null;
        java.lang.String spotAddressName = null;
        int SpotNoteIsEmptyViewGONEViewVISIBLE = 0;
        int SpotAddressNameIsNullViewGONEViewVISIBLE = 0;

        // 0x5 is the selection bit plus the full-refresh bit.
        if ((dirtyFlags & 0x5L) != 0) {
            // read ViewDataBinding.safeUnbox(selected)
            selectedUnboxed = ViewDataBinding.safeUnbox(selected);
        }
        // 0x6 is the spot bit plus the full-refresh bit.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null spot every string stays null, so the texts are cleared and both
                // titleText and nameText end up GONE.
                if (spot != null) {
                    // read spot.name
                    spotName = spot.getName();
                    // read spot.note
                    spotNote = spot.getNote();
                    // read spot.imageUrl
                    spotImageUrl = spot.getImageUrl();
                    // read spot.categoryName
                    spotCategoryName = spot.getCategoryName();
                    // read spot.addressName
                    spotAddressName = spot.getAddressName();
                }


            // read TextUtils.isEmpty(spot.note)
            spotNoteIsEmpty = TextUtils.isEmpty(spotNote);
            // read spot.addressName == null
            spotAddressNameIsNull = (spotAddressName) == (null);
            // Bits 0x8 to 0x40 only record which branch was taken; they are set on the local copy
            // and no later check in this method reads them.
            if((dirtyFlags & 0x6L) != 0) {
                if(spotNoteIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(spotAddressNameIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(spot.note) ? View.GONE : View.VISIBLE
                SpotNoteIsEmptyViewGONEViewVISIBLE = ((spotNoteIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read spot.addressName == null ? View.GONE : View.VISIBLE
                SpotAddressNameIsNullViewGONEViewVISIBLE = ((spotAddressNameIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Same mask as above, so the views are written with the values computed in that block.
        if ((dirtyFlags & 0x6L) != 0) {

            // titleText shows addressName and hides only when it is null: an empty string stays
            // VISIBLE with no text.
            TextViewBindingAdapter.setText(this.titleText, spotAddressName);
            this.titleText.setVisibility(SpotAddressNameIsNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.subtitleText, spotCategoryName);
            ImageLoadBindings.loadImage(this.thumbnail, spotImageUrl);
            // nameText shows the note and hides when it is null or empty, since TextUtils.isEmpty
            // treats both alike; countText shows the name.
            TextViewBindingAdapter.setText(this.nameText, spotNote);
            this.nameText.setVisibility(SpotNoteIsEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.countText, spotName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Updated with the selection bit or a full refresh, independently of the spot views.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, selectedUnboxed);
        }
        // Setters only OR 0x1 or 0x2, so this block runs only after invalidateAll, including the
        // one in the constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            ClickBindings.setClickListener(this.rootLayout, this.clickListener);
            android.widget.TextView noteText = this.nameText;
            // The collapsed and expanded line counts both come from integer resources read through
            // the note view's Resources.
            TextBindings.scalingNotesLayout(noteText, noteText.getResources().getInteger(R.integer.edit_collection_spot_notes_collapsed_max_lines), this.nameText.getResources().getInteger(R.integer.edit_collection_spot_notes_expand_max_lines));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(int position, View view) {
        // localize variables for thread safety
        boolean checkBoxJavaLangObjectNull = false;
        // Read into a local once, so the null check and the click use the same reference.
        View checkBox = this.checkBox;



        checkBoxJavaLangObjectNull = (checkBox) != (null);
        if (checkBoxJavaLangObjectNull) {
            // The position and view arguments are not used; the row click is forwarded as a click
            // on the check box.
            checkBox.performClick();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): spot
        flag 2 (0x4L): null
        flag 3 (0x8L): spot.addressName == null ? View.GONE : View.VISIBLE
        flag 4 (0x10L): spot.addressName == null ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(spot.note) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): TextUtils.isEmpty(spot.note) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
