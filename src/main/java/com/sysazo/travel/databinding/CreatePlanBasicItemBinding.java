/*
 * Wraps a create_plan_basic_item view in a binding that exposes its title and value text views.
 * bind looks up both by id in order and returns the binding only when both are found.
 */
package com.sysazo.travel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

/**
 * View binding for create_plan_basic_item: a title and its value.
 */
public final class CreatePlanBasicItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    private CreatePlanBasicItemBinding(@NonNull View rootView, @NonNull TextView title, @NonNull TextView value) {
        this.rootView = rootView;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatePlanBasicItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id set to the missing view, so the error
        // names the first absent child; title is checked before value.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            return new CreatePlanBasicItemBinding(rootView, title, value);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
