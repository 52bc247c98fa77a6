/*
 * A view binding for a row with a separator line, a title and a value under a ConstraintLayout
 * root. bind looks up each child by id and builds the holder only when all of them are found.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysazo.travel.R;

public final class SeparatedTitleValueItemBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout root;

    public final View separateLine;

    public final TextView title;

    public final TextView value;

    private SeparatedTitleValueItemBinding(ConstraintLayout rootView,
        View separateLine, TextView title, TextView value) {
        this.root = rootView;
        this.separateLine = separateLine;
        this.title = title;
        this.value = value;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SeparatedTitleValueItemBinding bind(View rootView) {
        int id;
        // The ids are checked in order, and the first missing one breaks out of this block with id
        // still holding it, so the exception below names that view. The root must be a
        // ConstraintLayout, or the cast fails.
        missingId: {
            id = R.id.separate_line;
            View separateLine = u1.b_2.a(rootView, id);
            if (separateLine == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) u1.b_2.a(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = (TextView) u1.b_2.a(rootView, id);
            if (value == null) {
                break missingId;
            }

            return new SeparatedTitleValueItemBinding((ConstraintLayout) rootView, separateLine,
                title, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
