/*
 * Binds a ConstraintLayout holding a label TextView and a value TextView, both found by id under
 * the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysazo.travel.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LabelValueBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView labelView;

    public final TextView valueView;

    private LabelValueBinding(ConstraintLayout rootView, TextView labelView, TextView valueView) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LabelValueBinding bind(View rootView) {
        // id always holds the last id searched, so when a lookup fails the exception names the
        // first missing view. Example: if label is found and value is missing, the message reports
        // the value id's resource name.
        int id;
        id = R.id.label;
        TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelView != null) {
            id = R.id.value;
            TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueView != null) {
                // The root is cast to ConstraintLayout only after both children are found.
                return new LabelValueBinding((ConstraintLayout) rootView, labelView, valueView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
