/*
 * View binding for a ConstraintLayout that holds a plain RecyclerView and a ShimmerRecyclerView.
 * bind looks up both children by resource id and returns a holder for them, throwing if either is
 * absent.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.sysazo.travel.R;

public final class ShimmerRecyclerBinding4 implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final ShimmerRecyclerView shimmerRecyclerView;

    private ShimmerRecyclerBinding4(ConstraintLayout rootView,
                                   RecyclerView recyclerView,
                                   ShimmerRecyclerView shimmerRecyclerView) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.shimmerRecyclerView = shimmerRecyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ShimmerRecyclerBinding4 bind(View rootView) {
        int id;
        // The labeled block lets any lookup failure break out with id still set to the id that was
        // not found, so the message names that view.
        missingId:
        {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.shimmer_recycler_view;
                ShimmerRecyclerView shimmerRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (shimmerRecyclerView != null) {
                    // The root is cast to ConstraintLayout, so a root of any other type throws
                    // ClassCastException.
                    return new ShimmerRecyclerBinding4((ConstraintLayout) rootView, recyclerView, shimmerRecyclerView);
                }
            }
            break missingId;
        }
        // Example: if the recycler view is found but the shimmer view is not, id holds
        // R.id.shimmer_recycler_view and its resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
