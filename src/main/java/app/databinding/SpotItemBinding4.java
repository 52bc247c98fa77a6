/*
 * Fills a spot list row from a SpotData object and reports clicks on the row to a
 * HorizontalSpotClickListener. Each of the three variables, name, listener and spot, sets a dirty
 * bit and requests a rebind. executeBindings redraws all child views only when the spot bit or the
 * full-refresh bit is set, while name and listener are read only when the row is clicked. A click
 * goes from the ClickListener built in the constructor into onPositionClicked, which forwards the
 * current spot and name.
 */
package app.databinding;

import android.view.View;

import com.sysazo.travel.data.server.contents.Category;
import com.sysazo.travel.data.server.contents.MultiLangData;
import com.sysazo.travel.data.server.mocha.HotelPlan;
import com.sysazo.travel.data.server.mocha.SpotData;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.favorite.list.HorizontalSpotAdapter;
import app.listener.ClickListener;
import app.ui.binding.SpotDetailBindings;
import app.ui.binding.TextBindings;
import app.ui.binding.ViewBindingAdapter;

import java.util.List;

public class SpotItemBinding4 extends SpotItemBinding3 implements app.listener.ClickListener.OnItemClickCallback  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback2;

    public SpotItemBinding4(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Nine slots: the root layout at index 0 and eight child views at indexes 1 to 8.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SpotItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RatingBar) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.nameView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressView.setTag(null);
        this.categoryView.setTag(null);
        this.priceView.setTag(null);
        this.imageView.setTag(null);
        this.ratingCountView.setTag(null);
        this.ratingBar.setTag(null);
        this.reviewCountView.setTag(null);
        setRootTag(root);
        // The id 1 is never checked, because onPositionClicked treats every click the same way.
        mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit: it rebinds the spot views under mask 0xc and
                // installs the row click listener.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 70, 71 and 107 match the notifyPropertyChanged calls in setName, setListener and
        // setSpot; any other id returns false.
        if (70 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (71 == variableId) {
            setListener((HorizontalSpotAdapter.HorizontalSpotClickListener) variable);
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
    public void setName(@androidx.annotation.Nullable java.lang.String Name) {
        this.name = Name;
        // Bit 0x1 is not tested in executeBindings, so a new name changes no view; the name is
        // picked up at the next click.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setListener(@androidx.annotation.Nullable HorizontalSpotAdapter.HorizontalSpotClickListener Listener) {
        this.listener = Listener;
        // Like the name, bit 0x2 updates no view; the listener is looked up when the row is
        // clicked.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setSpot(@androidx.annotation.Nullable com.sysazo.travel.data.server.mocha.SpotData Spot) {
        this.spot = Spot;
        // Bit 0x4 is the bit that redraws the row's views.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpotData spot = this.spot;
        List<HotelPlan> spotPlans = null;
        MultiLangData spotAddressName = null;
        java.lang.Integer spotDistance = null;
        java.lang.String nameContent = null;
        java.lang.String spotGrade = null;
        boolean spotDistanceZero = false;
        java.lang.String addressNameContent = null;
        java.lang.String spotCategoryName = null;
        boolean addressVisible = false;
        int addressVisibility = 0;

        // Mask 0xc means a new spot or a full refresh. A null spot leaves every derived value
        // null, false or 0.
        if ((dirtyFlags & 0xcL) != 0) {
                Category spotCategory = null;
                MultiLangData spotName = null;
                if (spot != null) {
                    // read spot.plans
                    spotPlans = spot.plans;
                    // read spot.addressName
                    spotAddressName = spot.addressName;
                    // read spot.category
                    spotCategory = spot.category;
                    // read spot.distance
                    spotDistance = spot.getDistance();
                    // read spot.grade
                    spotGrade = spot.grade;
                    // read spot.name
                    spotName = spot.name;
                }

                if (spotAddressName != null) {
                    // read spot.addressName.get()
                    addressNameContent = spotAddressName.get();
                }
                if (spotCategory != null) {
                    // read spot.category.name
                    spotCategoryName = spotCategory.name;
                }
                // read (spot.distance) == (0)
                spotDistanceZero = ViewDataBinding.safeUnbox(spotDistance) == (0);
                if (spotName != null) {
                    // read spot.name.get()
                    nameContent = spotName.get();
                }
                // safeUnbox maps a null distance to 0, so a spot with no distance counts as zero
                // distance. Bit 0x80 records the zero case for the visibility step below.
                if((dirtyFlags & 0xcL) != 0) {
                    if(spotDistanceZero) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }

        // Worked case: distance 0 with an addressName makes the address visible, while distance 5,
        // or a null addressName, leaves it false and the view GONE.
        if (((dirtyFlags & 0x80L) != 0) && spotAddressName != null) {
            addressVisible = true;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // the address is shown only when the distance is 0 and an address exists
            if (!spotDistanceZero) {
                addressVisible = false;
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(addressVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            addressVisibility = addressVisible ? View.VISIBLE : View.GONE;
        }
        // All child views are rebound together. nameView gets the affiliate message, priceView the
        // distance through bindResourceText, ratingCountView the lowest plan price, ratingBar the
        // grade and reviewCountView the spot name.
        if ((dirtyFlags & 0xcL) != 0) {
            SpotDetailBindings.bindAffiliateMessage(this.nameView, spot);
            TextViewBindingAdapter.setText(this.addressView, addressNameContent);
            this.addressView.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.categoryView, spotCategoryName);
            TextBindings.bindResourceText(this.priceView, spotDistance);
            SpotDetailBindings.bindThumbnail(this.imageView, spot);
            SpotDetailBindings.bindLowestPrice(this.ratingCountView, spotPlans);
            SpotDetailBindings.bindRating(this.ratingBar, spotGrade);
            TextViewBindingAdapter.setText(this.reviewCountView, nameContent);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only on full refresh, because the callback reads name, listener and spot
            // at click time.
            ViewBindingAdapter.setClickListener(this.rootLayout, this.mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onPositionClicked(int int1, android.view.View callbackArg_0) {
        // Values are read when the click happens. With no listener the click is ignored; a null
        // spot or name is passed on as is.
        java.lang.String name = this.name;
        HorizontalSpotAdapter.HorizontalSpotClickListener viewModel = this.listener;
        com.sysazo.travel.data.server.mocha.SpotData spot = this.spot;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onHorizontalSpotClicked(spot, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): listener
        flag 2 (0x4L): spot
        flag 3 (0x8L): null
        flag 4 (0x10L): address hidden
        flag 5 (0x20L): address shown
        flag 6 (0x40L): (spot.distance) != (0)
        flag 7 (0x80L): (spot.distance) == (0)
    flag mapping end*/
}
