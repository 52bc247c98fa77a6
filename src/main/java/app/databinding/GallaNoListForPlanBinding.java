/*
 * View binding for a layout whose root is a ConstraintLayout holding a RecyclerView and a Toolbar.
 * inflate builds the view tree without attaching it, optionally adds it to the parent, then hands
 * it to bind. bind resolves the child views by id and wraps them, failing with a
 * NullPointerException that names the first missing id.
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

public final class GallaNoListForPlanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Toolbar toolbar;

    private GallaNoListForPlanBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout contentLayout,
                                             @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GallaNoListForPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GallaNoListForPlanBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and calling addView afterwards makes the inflate call
        // return the inflated root rather than the parent, which bind needs as its starting view.
        View root = inflater.inflate(R.layout.fragment_collection_spot_list_for_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GallaNoListForPlanBinding bind(@NonNull View rootView) {
        // Keeps the id of the first missing view for the error message.
        int id;
        // id is set before each lookup so that a break leaves it naming the missing view.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root is not searched for but reused as contentLayout, so getRoot and
            // contentLayout return the same view. The cast assumes the root is a ConstraintLayout;
            // any other root type throws ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new GallaNoListForPlanBinding((ConstraintLayout) rootView, recyclerView,
                    contentLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
