/*
 * Wraps a reservation_detail_confirm_item view that has no child views to look up, so bind just
 * stores the given root.
 */
package com.sysazo.travel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for reservation_detail_confirm_item, whose whole row is the button.
 */
public final class ReservationDetailConfirmItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ReservationDetailConfirmItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReservationDetailConfirmItemBinding bind(@NonNull View rootView) {
        // No lookup is done here, so bind never throws for a missing child.
        return new ReservationDetailConfirmItemBinding(rootView);
    }
}
