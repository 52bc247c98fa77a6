/*
 * View-binding holder for the fragment_transport_node_list layout. inflate builds the tree without
 * attaching it, optionally adds the root to the parent, and then calls bind. bind looks up the
 * container, empty-text and recycler views by id and throws a NullPointerException naming the
 * first one missing. The root LinearLayout is stored twice, as the private field that getRoot
 * returns and as the public rootLayout2.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class TransportNodeListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Always the same object as rootLayout, because bind passes the root for both.
     */
    @NonNull
    public final LinearLayout rootLayout2;

    @NonNull
    public final LinearLayout nodeListContainer;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView nodeRecyclerView;

    private TransportNodeListBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout rootLayout2,
            @NonNull LinearLayout nodeListContainer, @NonNull TextView emptyText,
            @NonNull RecyclerView nodeRecyclerView) {
        this.rootLayout = rootLayout;
        this.rootLayout2 = rootLayout2;
        this.nodeListContainer = nodeListContainer;
        this.emptyText = emptyText;
        this.nodeRecyclerView = nodeRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TransportNodeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself. The manual addView
        // then requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_transport_node_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransportNodeListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leads to the throw below with the id that failed.
        missingId: {
            // The root must be a LinearLayout, or this cast throws a ClassCastException before any
            // child lookup.
            LinearLayout rootLayout2 = (LinearLayout) rootView;

            id = R.id.transport_node_list_container;
            LinearLayout nodeListContainer = ViewBindings.findChildViewById(rootView, id);
            if (nodeListContainer == null) {
                break missingId;
            }

            id = R.id.transport_node_list_empty;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.transport_node_list_recycler;
            RecyclerView nodeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (nodeRecyclerView == null) {
                break missingId;
            }

            return new TransportNodeListBinding(rootLayout2, rootLayout2, nodeListContainer, emptyText,
                    nodeRecyclerView);
        }
        // getResourceName supplies the full resource name of the missing id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
