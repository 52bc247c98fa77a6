/*
 * Looks up an edit text and a radio group under a given root view. When both exist, bind wraps
 * them, with the root cast to ConstraintLayout, in an immutable holder. When a child is missing,
 * the labeled block ends early and bind throws a NullPointerException naming the resource of the
 * first id not found.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

@SuppressWarnings("unused")
public final class RadioGroupFormBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final EditText text;
    @NonNull
    public final RadioGroup group;

    private RadioGroupFormBinding(@NonNull ConstraintLayout root, @NonNull EditText text, @NonNull RadioGroup group) {
        this.root = root;
        this.text = text;
        this.group = group;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RadioGroupFormBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so after a break it still holds the id that failed.
        // The edit text is checked first.
        missingId:
        {
            id = R.id.edit_text;
            EditText text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            return new RadioGroupFormBinding((ConstraintLayout) rootView, text, group);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
