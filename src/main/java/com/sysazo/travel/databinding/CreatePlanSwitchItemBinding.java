/*
 * Wraps a create_plan_switch_item view, exposing its title, subtitle, switch and help button. bind
 * resolves the four children one by one; the first one not found stops the search and raises an
 * exception that names it, so a partly built binding is never returned.
 */
package com.sysazo.travel.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

/**
 * View binding for create_plan_switch_item: a title, a subtitle, the switch and a help button.
 */
public final class CreatePlanSwitchItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View helpButton;

    @NonNull
    public final TextView subTitleView;

    /**
     * Held as CompoundButton, so the layout may use any checkable button subclass, such as a
     * Switch or CheckBox, and callers rely only on the shared checked-state API.
     */
    @NonNull
    public final CompoundButton switchButton;

    @NonNull
    public final TextView titleView;

    private CreatePlanSwitchItemBinding(@NonNull View rootView, @NonNull View helpButton, @NonNull TextView subTitleView, @NonNull CompoundButton switchButton, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.helpButton = helpButton;
        this.subTitleView = subTitleView;
        this.switchButton = switchButton;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatePlanSwitchItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run as help button, subtitle, switch, title; when several are missing, only the
        // first in this order is reported.
        missingId: {
            id = R.id.help_button;
            View helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            id = R.id.sub_title_view;
            TextView subTitleView = ViewBindings.findChildViewById(rootView, id);
            if (subTitleView == null) {
                break missingId;
            }

            id = R.id.switch_button;
            CompoundButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new CreatePlanSwitchItemBinding(rootView, helpButton, subTitleView, switchButton, titleView);
        }
        // Reached only through a break, with id naming the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
