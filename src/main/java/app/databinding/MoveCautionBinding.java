/*
 * Binds a ConstraintLayout root holding a caution TextView and a RecyclerView. bind resolves both
 * once and keeps them as final fields, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MoveCautionBinding implements ViewBinding {

    private final ConstraintLayout rootLayout;

    public final TextView moveCautionText;
    public final RecyclerView serviceListRecycler;

    private MoveCautionBinding(ConstraintLayout rootLayout, TextView moveCautionText, RecyclerView serviceListRecycler) {
        this.rootLayout = rootLayout;
        this.moveCautionText = moveCautionText;
        this.serviceListRecycler = serviceListRecycler;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Children are looked up in order, and id tracks the current one. A null lookup reports that
     * view's resource name; for example, a missing list reports
     * route_detail_footer_search_service_list_recycler. A root that is not a ConstraintLayout
     * throws ClassCastException at the constructor call.
     */
    public static MoveCautionBinding bind(View root) {
        int id = R.id.move_caution;
        TextView moveCautionText = (TextView) ViewBindings.findChildViewById(root, id);
        if (moveCautionText != null) {
            id = R.id.route_detail_footer_search_service_list_recycler;
            RecyclerView serviceListRecycler = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (serviceListRecycler != null) {
                return new MoveCautionBinding((ConstraintLayout) root, moveCautionText, serviceListRecycler);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
