/*
 * Wraps the saved-spot map screen: a LinearLayout root, its toolbar, and a nested binding for the
 * pager content. bind requires the toolbar and the viewpager child, then binds the viewpager view
 * itself through MapSpotPagerBinding.bind. inflate builds the layout and delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class SavedSpotMapBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mapContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MapSpotPagerBinding pagerContent;

    private SavedSpotMapBinding(@NonNull LinearLayout linearLayout,
                                @NonNull LinearLayout linearLayout2,
                                @NonNull Toolbar toolbar,
                                @NonNull MapSpotPagerBinding pagerContent) {
        this.rootView = linearLayout;
        // mapContainer and rootView receive the same LinearLayout from bind.
        this.mapContainer = linearLayout2;
        this.toolbar = toolbar;
        this.pagerContent = pagerContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SavedSpotMapBinding bind(@NonNull View view) {
        int id;
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        LinearLayout linearLayout = (LinearLayout) view;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.viewpager;
            View viewpager = ViewBindings.findChildViewById(view, id);
            if (viewpager != null) {
                // The child with id viewpager becomes the root of the nested binding, whose own
                // bind checks its views.
                MapSpotPagerBinding pagerContent = MapSpotPagerBinding.bind(viewpager);
                return new SavedSpotMapBinding(linearLayout, linearLayout, toolbar, pagerContent);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SavedSpotMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root, not the
        // parent; it is added to the parent by hand only when asked.
        View view = inflater.inflate(R.layout.fragment_saved_spot_map, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
