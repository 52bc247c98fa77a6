/*
 * Gives typed access to the views of the fragment_spot_list_map layout. inflate builds the view
 * tree and passes it to bind. bind gets the list, the nested map contents and the toolbar for
 * their IDs from that root, wraps the map contents in their own MapSpotPagerBinding, and throws
 * when any of them is absent. The root LinearLayout is stored twice, as rootView and as mapLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;

public final class FragmentSpotListMapBinding implements androidx.viewbinding.ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final MapSpotPagerBinding mapContents;

    public final LinearLayout mapLayout;

    private FragmentSpotListMapBinding(LinearLayout rootView, RecyclerView recyclerView, MapSpotPagerBinding mapSpotPagerBinding, LinearLayout linearLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.mapContents = mapSpotPagerBinding;
        this.mapLayout = linearLayout;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching, then adds the view itself when attachToParent is true, so
     * viewGroup must be non-null in that case. Either way the result comes from bind.
     */
    public static FragmentSpotListMapBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_spot_list_map, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * id is reassigned before each check, so a failed check reports the last ID tried. For
     * example, a present list and map but an absent toolbar produce a message naming R.id.toolbar.
     */
    public static FragmentSpotListMapBinding bind(View view) {
        int id = R.id.list_view;
        RecyclerView recyclerView = (RecyclerView) u1.b_2.a(view, id);
        if (recyclerView != null) {
            id = R.id.map_contents;
            View mapContentsView = u1.b_2.a(view, id);
            if (mapContentsView != null) {
                MapSpotPagerBinding bind = MapSpotPagerBinding.bind(mapContentsView);
                LinearLayout linearLayout = (LinearLayout) view;
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) u1.b_2.a(view, id);
                if (toolbar != null) {
                    return new FragmentSpotListMapBinding((LinearLayout) view, recyclerView, bind, linearLayout, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
