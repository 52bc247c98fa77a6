/*
 * Binds the views of the fragment_explore_area layout: a NestedScrollView, two RecyclerViews and a
 * pickup section with its own ConstraintLayout and title, all under a ConstraintLayout root.
 * bind() looks up the five children in a fixed order and throws with the resource name of the
 * first one it cannot find. inflate() builds the tree first and then passes it to bind(), so
 * either way the same checks run.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class ExploreAreaBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView areaRecycler;
    @NonNull
    public final ConstraintLayout pickupAreaLayout;
    @NonNull
    public final RecyclerView pickupAreaRecycler;
    @NonNull
    public final TextView pickupAreaTitle;
    @NonNull
    public final NestedScrollView scrollView;

    private ExploreAreaBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView areaRecycler,
                               @NonNull ConstraintLayout pickupAreaLayout,
                               @NonNull RecyclerView pickupAreaRecycler, @NonNull TextView pickupAreaTitle,
                               @NonNull NestedScrollView scrollView) {
        this.rootLayout = rootLayout;
        this.areaRecycler = areaRecycler;
        this.pickupAreaLayout = pickupAreaLayout;
        this.pickupAreaRecycler = pickupAreaRecycler;
        this.pickupAreaTitle = pickupAreaTitle;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ExploreAreaBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup first stores its id in `id`, so a break leaves `id` naming the first missing
        // view: with area_recycler present but pickup_area_layout missing, the message names
        // pickup_area_layout and the later three are never searched.
        missingId: {
            id = R.id.area_recycler;
            RecyclerView areaRecycler = ViewBindings.findChildViewById(rootView, id);
            if (areaRecycler == null) {
                break missingId;
            }

            id = R.id.pickup_area_layout;
            ConstraintLayout pickupAreaLayout = ViewBindings.findChildViewById(rootView, id);
            if (pickupAreaLayout == null) {
                break missingId;
            }

            id = R.id.pickup_area_recycler;
            RecyclerView pickupAreaRecycler = ViewBindings.findChildViewById(rootView, id);
            if (pickupAreaRecycler == null) {
                break missingId;
            }

            id = R.id.pickup_area_title;
            TextView pickupAreaTitle = ViewBindings.findChildViewById(rootView, id);
            if (pickupAreaTitle == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type throws ClassCastException at
            // this point, after all five lookups have passed.
            return new ExploreAreaBinding((ConstraintLayout) rootView, areaRecycler, pickupAreaLayout,
                    pickupAreaRecycler, pickupAreaTitle, scrollView);
        }
        // Resolves the numeric id to its resource name so the exception says which view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ExploreAreaBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so a non-null parent still supplies layout params; attaching
        // is done below only when asked.
        View root = inflater.inflate(R.layout.fragment_explore_area, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

}
