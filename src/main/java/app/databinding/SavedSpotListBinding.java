/*
 * View-binding holder for the fragment_saved_spot_list layout. inflate builds the view tree
 * without attaching it, optionally adds the root to the parent, then calls bind. bind looks up
 * each required child by id and wraps the empty view in a NoSavedSpotBinding. If a child is
 * missing, bind throws a NullPointerException that names the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class SavedSpotListBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final NoSavedSpotBinding emptyView;

    @NonNull
    public final LinearLayout savedSpotListLayout;

    @NonNull
    public final RecyclerView savedSpotRecyclerView;

    /**
     * The same RelativeLayout object as root, exposed publicly; bind passes rootView for both.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    private SavedSpotListBinding(@NonNull RelativeLayout root, @NonNull NoSavedSpotBinding emptyView, @NonNull LinearLayout savedSpotListLayout, @NonNull RecyclerView savedSpotRecyclerView, @NonNull RelativeLayout rootLayout) {
        this.root = root;
        this.emptyView = emptyView;
        this.savedSpotListLayout = savedSpotListLayout;
        this.savedSpotRecyclerView = savedSpotRecyclerView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static SavedSpotListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself rather than the
        // parent. The root is then added by hand. This means parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_saved_spot_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SavedSpotListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. A break jumps straight to the throw below,
        // which therefore reports the exact id that was not found.
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // The view found under empty_view is wrapped in its own NoSavedSpotBinding instead of
            // being stored as a plain View.
            NoSavedSpotBinding binding_emptyView = NoSavedSpotBinding.inflate(emptyView);

            id = R.id.saved_spot_list_layout;
            LinearLayout savedSpotListLayout = ViewBindings.findChildViewById(rootView, id);
            if (savedSpotListLayout == null) {
                break missingId;
            }

            id = R.id.saved_spot_recycler_view;
            RecyclerView savedSpotRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (savedSpotRecyclerView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other root type fails this cast with a
            // ClassCastException.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            return new SavedSpotListBinding((RelativeLayout) rootView, binding_emptyView, savedSpotListLayout,
                    savedSpotRecyclerView, rootLayout);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
