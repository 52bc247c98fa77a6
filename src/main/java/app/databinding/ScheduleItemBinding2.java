/*
 * Holds the views of a schedule item layout rooted in a ConstraintLayout, found once by id: an
 * add-to-plan button, a bottom space, three texts and two images. bind checks each child in a
 * fixed order and throws on the first one missing, so a binding it returns has every field set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

/**
 * As a ViewBinding, getRoot returns the root view that was passed to bind.
 */
public final class ScheduleItemBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ImageView addToPlanButton;
    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final TextView datetimeText;
    @NonNull
    public final TextView detailNameText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView startNameText;

    private ScheduleItemBinding2(
            @NonNull ConstraintLayout root,
            @NonNull ImageView addToPlanButton,
            @NonNull Space bottomSpace,
            @NonNull TextView datetimeText, @NonNull TextView detailNameText,
            @NonNull ImageView icon, @NonNull ImageView logo, @NonNull TextView startNameText) {
        this.root = root;
        this.addToPlanButton = addToPlanButton;
        this.bottomSpace = bottomSpace;
        this.datetimeText = datetimeText;
        this.detailNameText = detailNameText;
        this.icon = icon;
        this.logo = logo;
        this.startNameText = startNameText;
    }

    @NonNull
    public static ScheduleItemBinding2 bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, on a break, it names the first view not
        // found. The lookups run add-to-plan button, bottom space, datetime, detail name, icon,
        // logo, start name.
        missingId:
        {
            id = R.id.add_to_plan_button;
            ImageView addToPlanButton = ViewBindings.findChildViewById(rootView, id);
            if (addToPlanButton == null) {
                break missingId;
            }

            id = R.id.bottom_space;
            Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.datetime;
            // Field names differ from their resource ids: datetimeText comes from R.id.datetime,
            // and detailNameText and startNameText come from detail_name and start_name.
            TextView datetimeText = ViewBindings.findChildViewById(rootView, id);
            if (datetimeText == null) {
                break missingId;
            }

            id = R.id.detail_name;
            TextView detailNameText = ViewBindings.findChildViewById(rootView, id);
            if (detailNameText == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.start_name;
            TextView startNameText = ViewBindings.findChildViewById(rootView, id);
            if (startNameText == null) {
                break missingId;
            }

            // The root view is cast rather than looked up, so it must itself be a ConstraintLayout
            // or a ClassCastException results.
            return new ScheduleItemBinding2((ConstraintLayout) rootView, addToPlanButton, bottomSpace,
                    datetimeText, detailNameText, icon, logo, startNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message appends the full resource name from getResourceName, so the failing view can
        // be identified from the exception alone.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
