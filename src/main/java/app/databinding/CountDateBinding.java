/*
 * Wraps a layout whose root is a ConstraintLayout holding a count TextView and a date TextView;
 * bind is the only way to build one, since the constructor is private.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysazo.travel.R;

public final class CountDateBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView dateView;

    private CountDateBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView countView,
        @NonNull TextView dateView
    ) {
        this.rootView = rootView;
        this.countView = countView;
        this.dateView = dateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountDateBinding bind(@NonNull View rootView) {
        int id;
        // The id variable always holds the id being tried, so when either lookup yields null the
        // break leaves the block with that id and the exception names the missing view. For
        // example, a root that has count but no date reports R.id.date.
        missingId: {
            id = R.id.count;
            TextView countView = (TextView) u1.b_2.a(rootView, id);
            if (countView == null) {
                break missingId;
            }

            id = R.id.date;
            TextView dateView = (TextView) u1.b_2.a(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when rootView is not a ConstraintLayout.
            return new CountDateBinding((ConstraintLayout) rootView, countView, dateView);
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
