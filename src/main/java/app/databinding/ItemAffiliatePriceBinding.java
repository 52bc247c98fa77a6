/*
 * Binds an affiliate and a reservation category to a list item. setCategory and setAffiliate each
 * raise one flag bit, and F redraws from a snapshot of the flags taken under the lock. The address
 * view's text depends on both values: the provider name for car rental and the affiliate text for
 * every other category. The image, name, phone and tag views go to AffiliateBindings helpers and
 * change only with the affiliate. No field is observed, so onFieldChange always returns false and
 * updates arrive only through the setters or Z.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sysazo.travel.constants.AffiliateReservationType;
import com.sysazo.travel.data.server.mocha.Affiliate;
import com.sysazo.travel.data.server.mocha.Provider;

import app.ui.binding.AffiliateBindings;

public class ItemAffiliatePriceBinding extends AffiliateItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 and 7 are the views found by id; the private constructor reads the remaining
        // views from slots 0 to 5.
        sViewsWithIds.put(com.sysazo.travel.R.id.prices, 6);
        sViewsWithIds.put(com.sysazo.travel.R.id.arrow, 7);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ItemAffiliatePriceBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 covers slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemAffiliatePriceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[6]
            );
        this.photoView.setTag(null);
        this.nameView.setTag(null);
        this.addressView.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.phoneView.setTag(null);
        this.tagView.setTag(null);
        setRootTag(root);
        Z();
    }

    @Override
    public void Z() {
        synchronized(this) {
                // 0x4 passes the 0x7 and 0x6 tests in F, and it passes the 0x18 test as well
                // because the first 0x7 block sets 0x8 or 0x10 before that test runs.
                mDirtyFlags = 0x4L;
        }
        h0();
    }

    @Override
    public boolean X() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 118 and 3 are accepted; any other id returns false, and a value of the wrong
        // type fails its cast.
        if (118 == variableId) {
            setCategory((com.sysazo.travel.constants.AffiliateReservationType) variable);
        }
        else if (3 == variableId) {
            setAffiliate((com.sysazo.travel.data.server.mocha.Affiliate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable com.sysazo.travel.constants.AffiliateReservationType Category) {
        this.category = Category;
        synchronized(this) {
            // The category bit takes part only in the 0x7 tests, so a category change alone
            // updates the address text and leaves the four AffiliateBindings views untouched (0x1
            // & 0x6 = 0).
            mDirtyFlags |= 0x1L;
        }
        i(118);
        super.h0();
    }
    @Override
    public void setAffiliate(@Nullable com.sysazo.travel.data.server.mocha.Affiliate Affiliate) {
        this.affiliate = Affiliate;
        synchronized(this) {
            // Bit 0x2 falls inside both the 0x7 and 0x6 masks, so a new affiliate rebinds the
            // address text and all four helper views.
            mDirtyFlags |= 0x2L;
        }
        i(3);
        super.h0();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void F() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        AffiliateReservationType category = this.category;
        Affiliate affiliate = this.affiliate;
        boolean categoryIsCarRental = false;
        String providerName = null;
        String affiliateText = null;
        String displayText = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: CAR_RENTAL sets 0x10 and reads the provider name; any other category,
            // including null, sets 0x8 and reads affiliate.text.
            categoryIsCarRental = category == AffiliateReservationType.CAR_RENTAL;
            if (categoryIsCarRental) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if ((dirtyFlags & 0x10L) != 0) {
                // A null affiliate or a null provider leaves providerName null.
                Provider provider = (affiliate != null) ? affiliate.provider : null;
                providerName = (provider != null) ? provider.name : null;
            }
            // A null affiliate leaves affiliateText null.
            if ((dirtyFlags & 0x8L) != 0 && affiliate != null) {
                affiliateText = affiliate.text;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // car rentals show the provider name, other categories the affiliate text
            displayText = categoryIsCarRental ? providerName : affiliateText;
        }
        // Runs only for an affiliate change or the initial pass; each helper receives the
        // affiliate even when it is null.
        if ((dirtyFlags & 0x6L) != 0) {
                    // affiliate
                    AffiliateBindings.setAffiliateImage(this.photoView, affiliate);
                    AffiliateBindings.setCouponVisibility(this.nameView, affiliate);
                    AffiliateBindings.setPriceText(this.phoneView, affiliate);
                    AffiliateBindings.setUndiscountedPrice(this.tagView, affiliate);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                    // category and affiliate
                    TextViewBindingAdapter.setText(this.addressView, displayText);
        }
    }
    /**
     * The all-ones starting value is replaced with 0x4 when the constructor calls Z.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): affiliate
        flag 2 (0x4L): null
        flag 3 (0x8L): category == CAR_RENTAL is false
        flag 4 (0x10L): category == CAR_RENTAL is true
    flag mapping end*/
}
