/*
 * Binds list_item_plan_empty, whose root LinearLayout also serves as contentView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sysazo.travel.R;
import androidx.viewbinding.ViewBinding;

public final class PlanEmptyBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout contentView;

    private PlanEmptyBinding(LinearLayout rootView, LinearLayout linearLayout) {
        this.rootView = rootView;
        this.contentView = linearLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PlanEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and is added to parent afterwards only when
        // asked. The returned binding therefore always wraps the inflated row, and parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_plan_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlanEmptyBinding bind(View rootView) {

        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Null roots are rejected above; a root that is not a LinearLayout fails this cast.
        LinearLayout contentView = (LinearLayout) rootView;
        return new PlanEmptyBinding((LinearLayout) rootView, contentView);
    }
}
