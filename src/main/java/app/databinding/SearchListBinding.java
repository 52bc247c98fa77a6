/*
 * Wraps an already inflated search screen and exposes its text field and its list. bind looks up
 * both children by id and throws a NullPointerException naming the first one it cannot find.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class SearchListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final RecyclerView recyclerView;

    private SearchListBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
                              @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.editText = editText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still holding the id that failed, so the text field
        // is reported first when both views are missing.
        missingId: {
            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; any other root type throws a
            // ClassCastException.
            return new SearchListBinding((ConstraintLayout) rootView, editText, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
