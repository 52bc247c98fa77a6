/*
 * bind looks up a description, a radio button, a separator and a title under the root, in that
 * order. It returns them in an immutable holder with the root cast to ConstraintLayout. The first
 * child not found stops the search, and bind throws a NullPointerException carrying that child's
 * resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class RadioItemBinding3 implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView description;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView title;

    private RadioItemBinding3(@NonNull ConstraintLayout root, @NonNull TextView description, @NonNull RadioButton radioButton, @NonNull View separator, @NonNull TextView title) {
        this.root = root;
        this.description = description;
        this.radioButton = radioButton;
        this.separator = separator;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RadioItemBinding3 bind(@NonNull View rootView) {
        int id;
        // Each lookup first writes its id into id, so a break out of this block reports exactly
        // the child that was missing.
        missingId:
        {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.radio_button;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            // The separator is found by the separate_line id and kept as a plain View, so a view
            // of any type with that id is accepted.
            id = R.id.separate_line;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // This cast throws ClassCastException when the root is not a ConstraintLayout, even if
            // all four children were found.
            return new RadioItemBinding3((ConstraintLayout) rootView, description, radioButton,
                    separator, title);
        }
        // getResourceName converts the failed numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
