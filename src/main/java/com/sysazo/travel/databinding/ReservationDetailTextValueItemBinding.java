/*
 * Binds a label and a value text view found under a given root view. bind looks up both by ID,
 * label first, and builds the binding only if both exist. Otherwise it throws an exception that
 * names the first missing ID. getRoot returns the root passed to bind.
 */
package com.sysazo.travel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

/**
 * View binding for reservation_detail_text_value_item: a label and its value.
 */
public final class ReservationDetailTextValueItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView valueView;

    private ReservationDetailTextValueItemBinding(@NonNull View rootView, @NonNull TextView labelView, @NonNull TextView valueView) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReservationDetailTextValueItemBinding bind(@NonNull View rootView) {
        // After a break, id still holds the ID that failed, which the message below reports.
        int id;
        missingId: {
            id = R.id.label_view;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.value_view;
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            // Only reached when both lookups returned a view.
            return new ReservationDetailTextValueItemBinding(rootView, labelView, valueView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
