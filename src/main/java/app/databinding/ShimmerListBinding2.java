/*
 * Wraps a ConstraintLayout root holding a plain RecyclerView and a ShimmerRecyclerView; instances
 * come only from bind, since the constructor is private.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.sysazo.travel.R;

public final class ShimmerListBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShimmerRecyclerView shimmerRecyclerView;

    private ShimmerListBinding2(
        @NonNull ConstraintLayout rootView,
        @NonNull RecyclerView recyclerView,
        @NonNull ShimmerRecyclerView shimmerRecyclerView
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.shimmerRecyclerView = shimmerRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerListBinding2 bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id to id before testing the result, so a null from either lookup
        // exits the labelled block and the exception message names that view. If recycler_view is
        // present but shimmer_recycler_view is not, the message names shimmer_recycler_view.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) u1.b_2.a(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shimmer_recycler_view;
            ShimmerRecyclerView shimmerRecyclerView = (ShimmerRecyclerView) u1.b_2.a(rootView, id);
            if (shimmerRecyclerView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when rootView is not a ConstraintLayout.
            return new ShimmerListBinding2((ConstraintLayout) rootView, recyclerView,
                shimmerRecyclerView);
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
