/*
 * Holds the views of a special pass item: an icon, a separator line, a value text and a title
 * inside a ConstraintLayout root. bind is the only factory. It looks up each child by id in a
 * fixed order and either returns a binding with all four views or throws, naming the first one
 * that is missing. There is no inflate helper, so the caller inflates the layout and passes its
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class SpecialPassItemBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ImageView icon;
    @NonNull public final View separateLine;
    @NonNull public final TextView specialPassValue;
    @NonNull public final TextView title;

    private SpecialPassItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
        @NonNull View separateLine, @NonNull TextView specialPassValue, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.separateLine = separateLine;
        this.specialPassValue = specialPassValue;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpecialPassItemBinding bind(@NonNull View rootView) {
        // id always holds the resource currently being looked up, so each break reaches the error
        // with the right name.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon == null) {
                break missingId;
            }

            id = R.id.separate_line;
            View separateLine = ViewBindings.findChildViewById(rootView, R.id.separate_line);
            if (separateLine == null) {
                break missingId;
            }

            id = R.id.special_pass_value;
            TextView specialPassValue = ViewBindings.findChildViewById(rootView, R.id.special_pass_value);
            if (specialPassValue == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type fails this cast with a
            // ClassCastException rather than the missing-view error.
            return new SpecialPassItemBinding((ConstraintLayout) rootView, icon, separateLine,
                specialPassValue, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
