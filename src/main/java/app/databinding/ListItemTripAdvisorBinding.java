/*
 * An abstract binding for a review list item with a title, a photo and a description view. It
 * carries a SpotDetailSummaryView and a Review for a subclass to bind. The setters are abstract,
 * but the getters are concrete and simply return the stored fields. The bind methods attach to an
 * existing view of this item's layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.spot.detail.SpotDetailSummaryView;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.mocha.Review;

public abstract class ListItemTripAdvisorBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final TextView descriptionView;

    protected SpotDetailSummaryView mViewModel;

    protected Review mReview;

    protected ListItemTripAdvisorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , ImageView photoImage
        , TextView descriptionView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.photoImage = photoImage;
        this.descriptionView = descriptionView;
    }

    public abstract void setViewModel(@Nullable SpotDetailSummaryView ViewModel);

    public abstract void setReview(@Nullable Review Review);

    @Nullable
    public SpotDetailSummaryView getViewModel() {
        // Returns the protected field as it stands, which is null until a subclass setter assigns
        // it.
        return mViewModel;
    }

    @Nullable
    public Review getReview() {
        // Returns the stored review, which is null until it is assigned.
        return mReview;
    }

    public static ListItemTripAdvisorBinding bind(@NonNull View view) {
        // Delegates with the default component registered on DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemTripAdvisorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast only holds for a view inflated from this item's layout; this overload is marked
        // deprecated.
        return (ListItemTripAdvisorBinding)bind(bindingComponent, view, R.layout.list_item_trip_advisor);
    }
}
