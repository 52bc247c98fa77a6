/*
 * Wraps a layout whose ConstraintLayout root holds a TextView with id title, and exposes that
 * TextView and the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class TitleBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView title;

    private TitleBinding(ConstraintLayout view, TextView textView) {
        this.rootView = view;
        this.title = textView;
    }

    /**
     * A missing title child throws NullPointerException with the resource name, and a root that is
     * not a ConstraintLayout fails on the cast.
     */
    public static TitleBinding bind(View rootView) {
        int id = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new TitleBinding((ConstraintLayout) rootView, title);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
