/*
 * Declares the base binding for a spot detail summary: one recycler view and a nullable
 * SpotDetailSummaryViewModel, which is stored through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.spot.detail.summary.SpotDetailSummaryViewModel;

public abstract class SpotDetailSummaryBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    @Nullable
    protected SpotDetailSummaryViewModel viewModel;

    protected SpotDetailSummaryBinding(@Nullable Object _bindingComponent, @NonNull View _root
            , int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The recycler view is passed in already located and is kept as a public final field.
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable SpotDetailSummaryViewModel viewModel);

    /**
     * Returns null until a view model has been stored.
     */
    @Nullable
    public SpotDetailSummaryViewModel getViewModel() {
        return viewModel;
    }
}
