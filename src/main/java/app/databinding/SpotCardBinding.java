/*
 * Concrete binding for a spot grid card that shows a thumbnail, category label, name and address
 * for a SpotData and reports clicks on the whole card to a GridSpotClickListener. Dirty bits are 1
 * from setState, 2 from setSpot and 4 from Z at construction. F refreshes every spot-derived view
 * when bit 2 or 4 is set, and attaches the card click listener only on bit 4. Clicks read the
 * current state and spot when they happen, so setState needs no view work.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.favorite.list.SpotGridAdapter;
import app.listener.ClickListener;
import app.ui.binding.SpotDetailBindings;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.Category;
import com.sysazo.travel.data.server.contents.MultiLangData;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.ui.widget.AspectRatioRoundedImageView;

public class SpotCardBinding extends SpotBindingBase implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 5 is the CardView passed first to the superclass.
        sViewsWithIds.put(R.id.card_view, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final TextView addressText;

    @NonNull
    private final AspectRatioRoundedImageView thumbnailImage;

    private final View.OnClickListener clickListener;

    // pending-change bits; -1 marks every binding dirty
    private long dirtyFlags = -1;

    public SpotCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 matches the slots 0 through 5 that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.c0(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SpotCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);

        this.firstTextView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailImage = (AspectRatioRoundedImageView) bindings[1];
        this.thumbnailImage.setTag(null);
        this.addressText = (TextView) bindings[4];
        this.addressText.setTag(null);
        this.secondTextView.setTag(null);
        n0(root);
        // Built with id 1; onPositionClicked does not switch on the id, so this single listener
        // covers the card.
        clickListener = new ClickListener(this, 1);
        Z();
    }

    @Override
    protected void F() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int firstTextViewVISIBLE = 0;
        int addressTextViewVISIBLE = 0;

        // Read once, so the whole pass, bindThumbnail included, uses one SpotData even if setSpot
        // runs meanwhile.
        SpotData spot = this.spotData;

        boolean spotAddressNameNull = false;
        boolean spotCategoryNameEmpty = false;

        String spotAddressNameGet = null;
        String spotCategoryName = null;
        String spotNameGet = null;
        MultiLangData spotAddressName = null;
        MultiLangData spotName = null;
        Category spotCategory = null;
        if ((dirtyFlags & 6) != 0) {
            // A null spot leaves all three model fields null, so every text becomes null and both
            // the address and category views are hidden.
            if (spot != null) {
                spotAddressName = spot.addressName;
                spotName = spot.name;
                spotCategory = spot.category;
            }
            if (spotAddressName != null) {
                spotAddressNameGet = spotAddressName.get();
            } else {
                spotAddressNameGet = null;
            }
            // Visibility depends on whether the MultiLangData object is null, not on what get()
            // returns; whenever the object exists, addressText stays visible.
            spotAddressNameNull = spotAddressName == null;
            if ((dirtyFlags & 6) != 0) {
                if (spotAddressNameNull) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if (spotCategory != null) {
                spotCategoryName = spotCategory.name;
            } else {
                spotCategoryName = null;
            }
            if (spotName != null) {
                spotNameGet = spotName.get();
            } else {
                spotNameGet = null;
            }
            // Example: a null addressName gives 8 (View.GONE) for addressText; any non-null
            // addressName gives 0 (View.VISIBLE).
            if (spotAddressNameNull) {
                addressTextViewVISIBLE = 8;
            } else {
                addressTextViewVISIBLE = 0;
            }
            // Example: a category name that is null or empty makes TextUtils.isEmpty true and
            // gives 8 (View.GONE) for firstTextView; a non-empty name gives 0 and becomes the
            // text.
            spotCategoryNameEmpty = TextUtils.isEmpty(spotCategoryName);
            if ((dirtyFlags & 6) != 0) {
                if (spotCategoryNameEmpty) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (spotCategoryNameEmpty) {
                firstTextViewVISIBLE = 8;
            } else {
                firstTextViewVISIBLE = 0;
            }
        }
        // Bit 2 from setSpot or bit 4 from Z rewrites all five spot views together.
        if ((dirtyFlags & 6) != 0) {
            TextBindingAdapter.setText(this.firstTextView, spotCategoryName);
            this.firstTextView.setVisibility(firstTextViewVISIBLE);
            SpotDetailBindings.bindThumbnail(this.thumbnailImage, spot);
            TextBindingAdapter.setText(this.addressText, spotAddressNameGet);
            this.addressText.setVisibility(addressTextViewVISIBLE);
            TextBindingAdapter.setText(this.secondTextView, spotNameGet);
        }
        // Bit 4 is set only by Z, so the listener is attached on the construction pass and not on
        // later spot changes.
        if ((dirtyFlags & 4) != 0) {
            ViewBindingAdapter.setOnClick(this.rootLayout, this.clickListener);
        }
    }

    @Override
    public boolean X() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void Z() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        h0();
    }

    @Override
    protected boolean d0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean o0(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 71 routes to setState and 107 to setSpot; other ids change nothing and return false.
        if (71 == variableId) {
            setState((SpotGridAdapter.GridSpotClickListener) variable);
        } else if (107 == variableId) {
            setSpot((SpotData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(@Nullable SpotGridAdapter.GridSpotClickListener state) {
        this.state = state;
        synchronized (this) {
            // Bit 1 is never tested in F; the listener is read only when a click arrives.
            dirtyFlags |= 1;
        }
        i(71);
        super.h0();
    }

    @Override
    public void setSpot(@Nullable SpotData spot) {
        this.spotData = spot;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        i(107);
        super.h0();
    }

    @Override
    public final void onPositionClicked(int fieldId, android.view.View callbackArg_0) {
        // SpotBindingBase.state
        SpotGridAdapter.GridSpotClickListener state = this.state;
        // state != null
        boolean stateJavaLangObjectNull = false;
        // SpotBindingBase.spotData
        SpotData spot = this.spotData;


        // A null state makes the click a no-op, while a null spotData is still passed through to
        // onSpotClicked.
        stateJavaLangObjectNull = (state) != (null);
        if (stateJavaLangObjectNull) {


            state.onSpotClicked(spot);
        }
    }
}
