/*
 * Gives typed access to the map-search distance settings layout. inflate builds the view tree, and
 * bind finds its RecyclerView and Toolbar by id, failing at once if either is absent. The root
 * must be a ConstraintLayout, since bind casts it.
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

public final class MapSearchDistanceSettingsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    private MapSearchDistanceSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapSearchDistanceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params and the add is done
        // explicitly below. When attachToParent is true, parent must not be null, or addView
        // throws NullPointerException.
        View view = inflater.inflate(R.layout.fragment_map_search_distance_settings, parent, false);
            if (attachToParent) {
                parent.addView(view);
            }
        return bind(view);
    }

    @NonNull

    public static MapSearchDistanceSettingsBinding bind(@NonNull View rootView) {

        int res0; // recycler

        int res1 = R.id.recycler;

        res0 = R.id.recycler;

        // Searches only under rootView; null means the inflated layout has no view with this id.
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, res0);

        if (recycler == null) {
            // getResourceName puts the missing view's id name into the exception message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(res1)));
        }
        int res3; // toolbar

        int res2 = R.id.toolbar;

        res3 = R.id.toolbar;

        Toolbar toolbar = ViewBindings.findChildViewById(rootView, res3);

        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(res2)));
        }

        // A root that is not a ConstraintLayout fails here with ClassCastException.
        return new MapSearchDistanceSettingsBinding((ConstraintLayout) rootView, recycler, toolbar);
    }
}
