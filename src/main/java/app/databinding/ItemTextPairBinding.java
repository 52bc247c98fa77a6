/*
 * View binding for a LinearLayout row that holds a label and a value text view. bind finds both
 * under the root and returns a holder, or throws when either view is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class ItemTextPairBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final TextView labelView;
    public final TextView valueView;

    private ItemTextPairBinding(LinearLayout rootLayout, TextView labelView, TextView valueView) {
        this.rootLayout = rootLayout;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    public static ItemTextPairBinding bind(View view) {
        // The lookups run label first, then value, so when both are missing the error names
        // text_label. The message uses the full resource name from getResourceName.
        TextView labelView = (TextView) ViewBindings.findChildViewById(view, R.id.text_label);
        if (labelView != null) {
            TextView valueView = (TextView) ViewBindings.findChildViewById(view, R.id.text_value);
            if (valueView != null) {
                // The root cast throws ClassCastException if the view is not a LinearLayout.
                return new ItemTextPairBinding(((LinearLayout) view),
                        labelView,
                        valueView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text_value)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text_label)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
