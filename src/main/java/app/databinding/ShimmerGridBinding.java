/*
 * Binds a grid section layout: a ConstraintLayout root holding a grid RecyclerView, a more button,
 * a ShimmerRecyclerView and a title text. bind looks up the four children in a fixed order. It
 * returns a binding only when all four exist; otherwise it throws with the resource name of the
 * first id that was not found.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.sysazo.travel.R;

public final class ShimmerGridBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView gridRecyclerView;

    @NonNull
    public final Button moreButton;

    @NonNull
    public final ShimmerRecyclerView shimmerGridRecyclerView;

    @NonNull
    public final TextView titleText;

    private ShimmerGridBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView gridRecyclerView,
                               @NonNull Button moreButton, @NonNull ShimmerRecyclerView shimmerGridRecyclerView,
                               @NonNull TextView titleText) {
        this.rootView = rootView;
        this.gridRecyclerView = gridRecyclerView;
        this.moreButton = moreButton;
        this.shimmerGridRecyclerView = shimmerGridRecyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerGridBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error names the resource.
        int id;
        missingId: {
            // The order is grid, more button, shimmer grid, title, and the first missing one
            // decides the id in the error. For example, with both the button and the title
            // missing, the message names more_button.
            id = R.id.grid_recycler_view;
            RecyclerView gridRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (gridRecyclerView == null) {
                break missingId;
            }

            id = R.id.more_button;
            Button moreButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.shimmer_grid_recycler_view;
            ShimmerRecyclerView shimmerGridRecyclerView = (ShimmerRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (shimmerGridRecyclerView == null) {
                break missingId;
            }

            // The view with id title is exposed through the field titleText.
            id = R.id.title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ShimmerGridBinding((ConstraintLayout) rootView, gridRecyclerView, moreButton,
                    shimmerGridRecyclerView, titleText);
        }
        // getResourceName returns the package:type/entry form, so the message identifies exactly
        // which id resource was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
