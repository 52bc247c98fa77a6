/*
 * Wraps a reservation_detail_delete_button_item view and exposes its delete button. bind looks up
 * the button by id and returns the binding, or throws an exception naming the id when the button
 * is missing.
 */
package com.sysazo.travel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

/**
 * View binding for reservation_detail_delete_button_item.
 */
public final class ReservationDetailDeleteButtonItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View deleteButton;

    private ReservationDetailDeleteButtonItemBinding(@NonNull View rootView, @NonNull View deleteButton) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReservationDetailDeleteButtonItemBinding bind(@NonNull View rootView) {
        int id;
        // There is a single lookup, so any break here means the delete button is absent and id
        // still holds R.id.delete_button.
        missingId: {
            id = R.id.delete_button;
            View deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            return new ReservationDetailDeleteButtonItemBinding(rootView, deleteButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException, the same failure the other bindings use for a missing
        // required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
