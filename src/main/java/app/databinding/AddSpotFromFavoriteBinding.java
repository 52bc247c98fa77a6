/*
 * Binds the views of the fragment_add_spot_from_favorite layout: an included empty-state layout, a
 * RecyclerView and a Toolbar under a ConstraintLayout root. bind() looks up each required child in
 * a fixed order and throws with the resource name of the first one it cannot find. inflate()
 * builds the view tree and then hands it to bind(), so both ways of getting a binding go through
 * the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class AddSpotFromFavoriteBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final EmptyViewBinding emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final Toolbar toolbar;

    private AddSpotFromFavoriteBinding(@NonNull ConstraintLayout rootLayout,
                                       @NonNull EmptyViewBinding emptyView,
                                       @NonNull RecyclerView recyclerView,
                                       @NonNull ConstraintLayout contentLayout,
                                       @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AddSpotFromFavoriteBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores the id in `id` before searching, so a break leaves `id` naming the view
        // that was missing; the return inside the block is reached only when every lookup
        // succeeded.
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Runs only after empty_view was found; any check that EmptyViewBinding.bind makes on
            // the included layout's own children happens here, before the recycler is looked up.
            EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type throws ClassCastException here
            // rather than the missing-view exception.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new AddSpotFromFavoriteBinding((ConstraintLayout) rootView, binding_emptyView,
                    recyclerView, contentLayout, toolbar);
        }
        // Turns the numeric id into its resource name for the message; if only the toolbar is
        // missing, the message ends with the toolbar id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AddSpotFromFavoriteBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflates without attaching so that a non-null parent still supplies layout params;
        // attaching, if asked for, happens separately below.
        View root = inflater.inflate(R.layout.fragment_add_spot_from_favorite, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

}
