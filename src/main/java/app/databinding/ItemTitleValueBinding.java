/*
 * Binds a two-TextView item layout: bind finds the title and value views under the given root and
 * wraps them together with the root ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysazo.travel.R;

public final class ItemTitleValueBinding implements androidx.viewbinding.ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView title;

    public final TextView value;

    private ItemTitleValueBinding(ConstraintLayout rootView, TextView textView, TextView textView2) {
        this.rootView = rootView;
        this.title = textView;
        this.value = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root must be a ConstraintLayout. id is updated before each check, so an absent title
     * makes the message name R.id.title, and an absent value makes it name R.id.value.
     */
    public static ItemTitleValueBinding bind(View view) {
        int id = R.id.title;
        TextView textView = (TextView) u1.b_2.a(view, id);
        if (textView != null) {
            id = R.id.value;
            TextView textView2 = (TextView) u1.b_2.a(view, id);
            if (textView2 != null) {
                return new ItemTitleValueBinding((ConstraintLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
