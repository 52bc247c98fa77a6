/*
 * Binds a SpotData to a spot header that shows its name, category and TripAdvisor details.
 * setSpot, or setVariable with id 107, stores the spot, sets dirty bit 1 and asks for a rebind.
 * F() then takes and clears the flags, reads the category, name and TripAdvisor fields when bit 1
 * or the full-rebind bit 2 is set, works out the visibilities and writes them to the views. No
 * observable is tracked, so views change only through setSpot or Z().
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ui.binding.SpotDetailBindings;

import com.sysazo.travel.data.server.contents.Category;
import com.sysazo.travel.data.server.contents.MultiLangData;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.data.server.mocha.TripAdvisor;

public class SpotTripAdvisorBinding extends SpotDetailHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private long mDirtyFlags;

    private final TextView categoryText;

    private final ConstraintLayout rootLayout;

    /**
     * With no id map, all 8 views are located through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public SpotTripAdvisorBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private SpotTripAdvisorBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 0: this binding registers no LiveData observers, which is why
        // onFieldChange always returns false.
        super(bindingComponent, view, 0, (TextView) bindings[1], (Flow) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        // Starts with every bit set until Z() at the end of the constructor sets the full-rebind
        // bit.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) bindings[7];
        this.categoryText = textView;
        textView.setTag(null);
        this.nameText.setTag(null);
        this.tagsFlow.setTag(null);
        this.thumbnail.setTag(null);
        this.addressText.setTag(null);
        this.timeText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(view);
        Z();
    }

    @Override
    protected void F() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SpotData spot = this.mSpot;
        // Mask 3 is bit 1 (new spot) or bit 2 (full rebind). Both lead to the same full recompute
        // and rebind of every view.
        long spotFlags = dirtyFlags & 3L;
        String categoryName = null;
        String spotName = null;
        String rating = null;
        String tripType = null;
        String ratingImageUrl = null;
        String reviewCountText = null;
        // 0 is View.VISIBLE and 8 is View.GONE. These defaults are never bound, because the view
        // writes use the same mask as this block.
        int categoryVisibility = 0;
        int tagsFlowVisibility = 0;
        int tripTypeVisibility = 0;
        if (spotFlags != 0L) {
            Category category = null;
            TripAdvisor tripAdvisor = null;
            MultiLangData name = null;
            // A null spot leaves every value null and counts as having no TripAdvisor data, so the
            // tags flow is hidden.
            if (spot != null) {
                category = spot.category;
                tripAdvisor = spot.getTripAdvisor();
                name = spot.name;
            }
            if (category != null) {
                categoryName = category.name;
            }
            String reviewCount = null;
            if (tripAdvisor != null) {
                reviewCount = tripAdvisor.getNumReviews();
                rating = tripAdvisor.getRating();
                tripType = tripAdvisor.getTripType();
                ratingImageUrl = tripAdvisor.getRatingImageUrl();
            }
            boolean noTripAdvisor = tripAdvisor == null;
            if (spotFlags != 0L) {
                dirtyFlags |= noTripAdvisor ? 128L : 64L;
            }
            if (name != null) {
                spotName = name.get();
            }
            boolean categoryEmpty = TextUtils.isEmpty(categoryName);
            // Wraps the review count in parentheses. For example, "42" becomes "(42)".
            String reviewCountPrefix = "(" + reviewCount;
            boolean tripTypeEmpty = TextUtils.isEmpty(tripType);
            // The tags flow is hidden whenever the spot has no TripAdvisor object.
            tagsFlowVisibility = noTripAdvisor ? 8 : 0;
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= categoryEmpty ? 8L : 4L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= tripTypeEmpty ? 32L : 16L;
            }
            // Empty or null category names hide the category text instead of showing a blank
            // label.
            categoryVisibility = categoryEmpty ? 8 : 0;
            reviewCountText = reviewCountPrefix + ")";
            // The trip type view is hidden when the trip type is empty or null.
            tripTypeVisibility = tripTypeEmpty ? 8 : 0;
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextBindingAdapter.bindText(this.categoryText, categoryName);
            this.categoryText.setVisibility(categoryVisibility);
            TextBindingAdapter.bindText(this.nameText, spotName);
            this.tagsFlow.setVisibility(tagsFlowVisibility);
            // The TripAdvisor rating image URL is loaded into the thumbnail view.
            SpotDetailBindings.bindImageUrl(this.thumbnail, ratingImageUrl);
            // The rating goes into addressText, the review count into timeText and the trip type
            // into priceText.
            TextBindingAdapter.bindText(this.addressText, rating);
            TextBindingAdapter.bindText(this.timeText, reviewCountText);
            TextBindingAdapter.bindText(this.priceText, tripType);
            this.priceText.setVisibility(tripTypeVisibility);
        }
    }

    @Override
    public boolean X() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void Z() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        h0();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _internalCallbackObservableOrLiveData, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (107 != variableId) {
            return false;
        }
        setSpot((SpotData) variable);
        return true;
    }

    @Override
    public void setSpot(SpotData Spot) {
        this.mSpot = Spot;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(107);
        super.h0();
    }
}
