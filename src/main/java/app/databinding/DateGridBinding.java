/*
 * Binds a layout whose root is a ConstraintLayout holding a date TextView and a RecyclerView; bind
 * resolves both children once and keeps them as final fields, and getRoot hands back the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DateGridBinding implements ViewBinding {

    private final ConstraintLayout rootLayout;

    public final TextView dateText;
    public final RecyclerView gridRecyclerView;

    private DateGridBinding(ConstraintLayout rootLayout, TextView dateText, RecyclerView gridRecyclerView) {
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.gridRecyclerView = gridRecyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Looks up the required children in order, and id always holds the one last searched. If
     * either lookup returns null, the exception names that view; for example, a missing grid
     * reports grid_recycler_view. The root is cast to ConstraintLayout without a check, so any
     * other root type throws ClassCastException.
     */
    public static DateGridBinding bind(View root) {
        int id = R.id.date;
        TextView dateText = (TextView) ViewBindings.findChildViewById(root, id);
        if (dateText != null) {
            id = R.id.grid_recycler_view;
            RecyclerView gridRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (gridRecyclerView != null) {
                return new DateGridBinding((ConstraintLayout) root, dateText, gridRecyclerView);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
