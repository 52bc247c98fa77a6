/*
 * Binds the plan selection dialog layout, a LinearLayout holding one RecyclerView. Both inflate
 * overloads end in bind, which fetches the recycler by id and throws with the name of that id if
 * it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.sysazo.travel.R;

public final class DialogSelectPlanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private DialogSelectPlanBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params, and the caller must place
        // the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectPlanBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the dialog layout's own root, not the parent, which
        // is what bind needs. Attaching is then done by hand only when asked.
        View root = inflater.inflate(R.layout.dialog_select_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectPlanBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error names the resource.
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new DialogSelectPlanBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
