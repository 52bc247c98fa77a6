/*
 * View binding for a ConstraintLayout that holds a RecyclerView and a ShimmerRecyclerView. bind
 * looks up both views by id under the given root and returns a binding that keeps the root and the
 * two children.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.sysazo.travel.R;

public final class ShimmerRecyclerBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerRecyclerView shimmerRecyclerView;

    private ShimmerRecyclerBinding2(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull ShimmerRecyclerView shimmerRecyclerView) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.shimmerRecyclerView = shimmerRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ShimmerRecyclerBinding2 bind(@NonNull View rootLayout) {
        int id;
        // The labeled block lets either lookup jump straight to the error path with id still
        // naming the view that was missing; lookups run in order, so the first absent view is the
        // one reported.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootLayout, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shimmer_recycler_view;
            ShimmerRecyclerView shimmerRecyclerView = (ShimmerRecyclerView) ViewBindings.findChildViewById(rootLayout, id);
            if (shimmerRecyclerView == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new ShimmerRecyclerBinding2((ConstraintLayout) rootLayout, recyclerView, shimmerRecyclerView);
        }
        String missingId2 = rootLayout.getResources().getResourceName(id);
        // Example: if recycler_view is absent, id still holds R.id.recycler_view and the message
        // ends with that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
