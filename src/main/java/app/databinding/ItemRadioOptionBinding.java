/*
 * Wraps an already inflated radio option row and exposes its description, radio button, separator
 * and title views. bind looks them up in that order and throws a NullPointerException naming the
 * first id it cannot find. No inflate method is offered, so callers must supply the row view
 * themselves.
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

public final class ItemRadioOptionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final View separateLine;

    @NonNull
    public final TextView title;

    private ItemRadioOptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
                                   @NonNull RadioButton radioButton, @NonNull View separateLine,
                                   @NonNull TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.radioButton = radioButton;
        this.separateLine = separateLine;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRadioOptionBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still holding the id that failed, so when several
        // views are missing the message names the one that comes first in this order.
        missingId: {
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

            id = R.id.separate_line;
            // The separator is looked up as a plain View, so any view type with this id satisfies
            // the check.
            View separateLine = ViewBindings.findChildViewById(rootView, id);
            if (separateLine == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the row root is a ConstraintLayout; any other root type throws a
            // ClassCastException.
            return new ItemRadioOptionBinding((ConstraintLayout) rootView, description, radioButton,
                    separateLine, title);
        }
        // Resolves the numeric id to its resource name, in the package:type/entry form, so the
        // message identifies the view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
