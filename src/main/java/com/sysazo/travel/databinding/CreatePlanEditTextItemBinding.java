/*
 * Wraps a create_plan_edit_text_item view, exposing its title, text field and clear button. bind
 * looks up the three children in the order clear button, text field, title, and builds the binding
 * only when all are found; otherwise it throws an exception naming the first one that is missing.
 */
package com.sysazo.travel.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

/**
 * View binding for create_plan_edit_text_item: a title, the text field and its clear button.
 */
public final class CreatePlanEditTextItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Typed as a plain View, so any view type with this id in the layout fits.
     */
    @NonNull
    public final View clearButton;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView titleText;

    private CreatePlanEditTextItemBinding(@NonNull View rootView, @NonNull View clearButton, @NonNull EditText editText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.editText = editText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatePlanEditTextItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clear_button;
            View clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.edit_text;
            // The generic lookup casts its result to EditText, so a view of another type under
            // this id would fail at this assignment rather than at the null check.
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CreatePlanEditTextItemBinding(rootView, clearButton, editText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
