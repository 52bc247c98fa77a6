/*
 * View binding for the plan PDF selection dialog layout: it inflates that layout or wraps an
 * existing root, finds the normal and orihon title, description, radio button and container views,
 * and exposes them as final fields. Both inflate overloads end in bind, which checks each view in
 * a fixed order and builds the binding only when all are present; otherwise it throws with the
 * resource name of the first view it could not get.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysazo.travel.R;

public final class SelectPlanPdfDialogBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Exposed through getRoot; bind casts the supplied root to LinearLayout, so a root of another
     * type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView normalDescription;

    @NonNull
    public final ConstraintLayout normalLayout;

    @NonNull
    public final RadioButton normalRadioButton;

    @NonNull
    public final TextView normalTitle;

    @NonNull
    public final TextView orihonDescription;

    @NonNull
    public final ConstraintLayout orihonLayout;

    @NonNull
    public final RadioButton orihonRadioButton;

    @NonNull
    public final TextView orihonTitle;

    private SelectPlanPdfDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView normalDescription, @NonNull ConstraintLayout normalLayout,
            @NonNull RadioButton normalRadioButton, @NonNull TextView normalTitle,
            @NonNull TextView orihonDescription, @NonNull ConstraintLayout orihonLayout,
            @NonNull RadioButton orihonRadioButton, @NonNull TextView orihonTitle) {
        this.rootView = rootView;
        this.normalDescription = normalDescription;
        this.normalLayout = normalLayout;
        this.normalRadioButton = normalRadioButton;
        this.normalTitle = normalTitle;
        this.orihonDescription = orihonDescription;
        this.orihonLayout = orihonLayout;
        this.orihonRadioButton = orihonRadioButton;
        this.orihonTitle = orihonTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectPlanPdfDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so no parent layout params apply to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectPlanPdfDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; when attachToParent is true the root is added afterwards,
        // which needs a non-null parent since addView is called on it.
        View root = inflater.inflate(R.layout.dialog_select_plan_pdf_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectPlanPdfDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // break missingId leaves the block with id still naming the failing lookup and skips the
        // return; for example, if normal_radio_button is null, the two checks before it passed,
        // the message names normal_radio_button, and later views are never checked.
        missingId: {
            id = com.sysazo.travel.R.id.normal_description;
            TextView normalDescription = (TextView) u1.b_2.a(rootView, id);
            if (normalDescription == null) {
                break missingId;
            }

            id = com.sysazo.travel.R.id.normal_layout;
            ConstraintLayout normalLayout = (ConstraintLayout) u1.b_2.a(rootView, id);
            if (normalLayout == null) {
                break missingId;
            }

            id = com.sysazo.travel.R.id.normal_radio_button;
            RadioButton normalRadioButton = (RadioButton) u1.b_2.a(rootView, id);
            if (normalRadioButton == null) {
                break missingId;
            }

            id = com.sysazo.travel.R.id.normal_title;
            TextView normalTitle = (TextView) u1.b_2.a(rootView, id);
            if (normalTitle == null) {
                break missingId;
            }

            id = com.sysazo.travel.R.id.orihon_description;
            TextView orihonDescription = (TextView) u1.b_2.a(rootView, id);
            if (orihonDescription == null) {
                break missingId;
            }

            id = com.sysazo.travel.R.id.orihon_layout;
            ConstraintLayout orihonLayout = (ConstraintLayout) u1.b_2.a(rootView, id);
            if (orihonLayout == null) {
                break missingId;
            }

            id = com.sysazo.travel.R.id.orihon_radio_button;
            RadioButton orihonRadioButton = (RadioButton) u1.b_2.a(rootView, id);
            if (orihonRadioButton == null) {
                break missingId;
            }

            id = com.sysazo.travel.R.id.orihon_title;
            TextView orihonTitle = (TextView) u1.b_2.a(rootView, id);
            if (orihonTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null views.
            return new SelectPlanPdfDialogBinding((LinearLayout) rootView, normalDescription,
                    normalLayout, normalRadioButton, normalTitle, orihonDescription, orihonLayout,
                    orihonRadioButton, orihonTitle);
        }
        // getResourceName turns the integer id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
