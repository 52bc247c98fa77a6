/*
 * Binds an existing spot detail item view, holding its rating, review count and title texts and
 * the review RecyclerView, with a SpotDetailSummaryView as the bound value. bind attaches to a
 * view that is already inflated instead of inflating one, and the cast expects that view to come
 * from layout spot_detail_trip_advisor_item.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.spot.detail.SpotDetailSummaryView;

import com.sysazo.travel.R;

public abstract class SpotDetailTripAdvisorItemBinding extends ViewDataBinding {
    public final TextView ratingText;
    public final RecyclerView reviewList;
    public final TextView reviewCountText;
    public final TextView titleText;
    protected SpotDetailSummaryView viewModel;

    public abstract void setViewModel(SpotDetailSummaryView spotDetailSummaryView);

    public SpotDetailSummaryView getViewModel() {
        return viewModel;
    }

    protected SpotDetailTripAdvisorItemBinding(Object obj, View view, int i, TextView textView, RecyclerView recyclerView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.ratingText = textView;
        this.reviewList = recyclerView;
        this.reviewCountText = textView2;
        this.titleText = textView3;
    }

    public static SpotDetailTripAdvisorItemBinding bind(View view) {
        // Passes the default binding component to the deprecated overload, which does the binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpotDetailTripAdvisorItemBinding bind(View view, Object obj) {
        return (SpotDetailTripAdvisorItemBinding) ViewDataBinding.bind(obj, view, R.layout.spot_detail_trip_advisor_item);
    }
}
