/*
 * Holds the check box and description views of a dialog layout whose root is a ConstraintLayout.
 * inflate builds the view tree and passes its root to bind, which looks up each required child by
 * id and throws a NullPointerException naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class DialogExplainPlanPdfBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView description;

    private DialogExplainPlanPdfBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull CheckBox checkBox, @NonNull TextView description) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.description = description;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExplainPlanPdfBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root takes no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExplainPlanPdfBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflation never attaches; the root is added by hand only when requested, so passing
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_explain_plan_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExplainPlanPdfBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of the labelled block with id still holding the id that
        // failed, so the error names the first missing view in lookup order.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws a
            // ClassCastException here.
            return new DialogExplainPlanPdfBinding((ConstraintLayout) rootView, checkBox,
                    description);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
