/*
 * Binds a SpotData and an OnSpotClickListener to a list row with a thumbnail and three text views.
 * setSpot and setListener store their value, set a dirty bit and request a rebind; executeBindings
 * copies and clears the bits and rewrites the spot views when the spot changed or a full refresh
 * is pending. The listener is never written into a view: onPositionClicked reads it, together with
 * the spot, at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sysazo.travel.R;
import app.ui.binding.ClickBindings;
import app.ui.binding.SpotDetailBindings;
import app.listener.ClickListener;

public class SpotItemBinding2 extends ArticleSpotBinding3
        implements ClickListener.OnItemClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the pin icon is found by id, in slot 5; the root and the other four views come from
     * tags, giving the 6 slots asked of mapBindings.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.spot_item_pin_icon, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final View.OnClickListener clickListener;

    public SpotItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private SpotItemBinding2(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        // Slots 4, 3, 1, 2 and 5 go to the superclass in its parameter order; slot 0 is kept here
        // as the root.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.thumbnail.setTag(null);
        this.categoryText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 lies inside both masks executeBindings tests (0x6 and 0x4), so a full
                // refresh installs the click listener and binds the spot views.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 71 and 107 are the same ones setListener and setSpot pass to notifyPropertyChanged;
        // any other id returns false.
        if (71 == variableId) {
            // Throws ClassCastException if the value is not an OnSpotClickListener or null.
            setListener((com.sysazo.travel.ui.article.RelatedSpotAdapter.OnSpotClickListener) variable);
        }
        else if (107 == variableId) {
            setSpot((com.sysazo.travel.data.server.mocha.SpotData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.sysazo.travel.ui.article.RelatedSpotAdapter.OnSpotClickListener Listener) {
        // Bit 0x1 matches neither mask in executeBindings, so a new listener triggers a pass that
        // changes no view; clicks simply read the updated field.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setSpot(@Nullable com.sysazo.travel.data.server.mocha.SpotData Spot) {
        // Bit 0x2 covers every view fed from the spot.
        this.spot = Spot;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        // Bits are OR'd, so several setter calls before the pass runs are handled together.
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
            dirtyFlags = mDirtyFlags;
            // Copies and clears under the lock, so a setter that runs during this pass sets fresh
            // bits and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String spotAddressNameGet = null;
        boolean spotNameIsEmpty = false;
        com.sysazo.travel.data.server.mocha.SpotData spot = this.spot;
        java.lang.String spotNameGet = null;
        com.sysazo.travel.data.server.contents.MultiLangData spotName = null;
        java.lang.String spotCategoryNameGet = null;
        int SpotNameIsEmptyViewGONEViewVISIBLE = 0;
        boolean spotAddressNameIsNull = false;
        com.sysazo.travel.data.server.contents.Category spotCategory = null;
        com.sysazo.travel.data.server.contents.MultiLangData spotAddressName = null;
        int SpotAddressNameIsNullViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x6L) != 0) {


                // With a null spot, all three wrappers stay null, so nameText and addressText end
                // up GONE and every text is cleared.
                if (spot != null) {
                    // read spot.addressName
                    spotAddressName = spot.addressName;
                    // read spot.category
                    spotCategory = spot.category;
                    // read spot.name
                    spotName = spot.name;
                }


                // The text comes from MultiLangData.get(); a null wrapper leaves the text null.
                if (spotAddressName != null) {
                    // read spot.addressName.get()
                    spotAddressNameGet = spotAddressName.get();
                }
            // read spot.addressName == null
            spotAddressNameIsNull = (spotAddressName) == (null);
            // Bits 0x8 to 0x40 only record which branch was taken; they are set on the local copy
            // and no later check in this method reads them.
            if((dirtyFlags & 0x6L) != 0) {
                if(spotAddressNameIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // A null category leaves the category name null, which the emptiness test below
                // treats as empty.
                if (spotCategory != null) {
                    // read spot.category.name
                    spotCategoryNameGet = spotCategory.name;
                }
                if (spotName != null) {
                    // read spot.name.get()
                    spotNameGet = spotName.get();
                }


                // read spot.addressName == null ? View.GONE : View.VISIBLE
                SpotAddressNameIsNullViewGONEViewVISIBLE = ((spotAddressNameIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read TextUtils.isEmpty(spot.category.name)
            spotNameIsEmpty = android.text.TextUtils.isEmpty(spotCategoryNameGet);
            if((dirtyFlags & 0x6L) != 0) {
                if(spotNameIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(spot.category.name) ? View.GONE : View.VISIBLE
                SpotNameIsEmptyViewGONEViewVISIBLE = ((spotNameIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Setters only OR 0x1 or 0x2, so this runs only after invalidateAll, including the
            // constructor's.
            ClickBindings.setClickListener(this.rootLayout, this.clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // nameText shows the address text and hides only when the addressName wrapper is null:
            // a wrapper whose get() returns null stays VISIBLE with no text.
            TextViewBindingAdapter.setText(this.nameText, spotAddressNameGet);
            this.nameText.setVisibility(SpotAddressNameIsNullViewGONEViewVISIBLE);
            // addressText shows the category name and is GONE when that name is null or empty.
            TextViewBindingAdapter.setText(this.addressText, spotCategoryNameGet);
            this.addressText.setVisibility(SpotNameIsEmptyViewGONEViewVISIBLE);
            // Receives the whole spot, which may be null.
            SpotDetailBindings.bindMainImage(this.thumbnail, spot);
            // categoryText shows the spot's name text.
            TextViewBindingAdapter.setText(this.categoryText, spotNameGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(int position, View view) {
        // localize variables for thread safety
        boolean SpotClickListenerNull = false;
        // Fields are read at click time, so the most recent setListener and setSpot win even if no
        // binding pass has run since.
        com.sysazo.travel.ui.article.RelatedSpotAdapter.OnSpotClickListener spotClickListener = this.listener;
        com.sysazo.travel.data.server.mocha.SpotData spot = this.spot;



        SpotClickListenerNull = (spotClickListener) != (null);
        if (SpotClickListenerNull) {
            // Runs only with a listener set; the spot passed on may still be null.
            spotClickListener.onSpotClick(spot);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): spot
        flag 2 (0x4L): null
        flag 3 (0x8L): TextUtils.isEmpty(spot.category.name) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): TextUtils.isEmpty(spot.category.name) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): spot.addressName == null ? View.GONE : View.VISIBLE
        flag 6 (0x40L): spot.addressName == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
