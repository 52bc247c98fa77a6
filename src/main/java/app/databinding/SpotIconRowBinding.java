/*
 * Binds the views of a row with an icon, a premium icon, a divider view and three text views under
 * a ConstraintLayout root. bind() looks up the six children in a fixed order and throws with the
 * resource name of the first one it cannot find; there is no inflate here, so callers pass an
 * already built view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class SpotIconRowBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View lineView;
    @NonNull
    public final ImageView premiumIconView;
    @NonNull
    public final TextView subTitleView;
    @NonNull
    public final TextView titleView;

    private SpotIconRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionView,
                               @NonNull ImageView iconView, @NonNull View lineView,
                               @NonNull ImageView premiumIconView, @NonNull TextView subTitleView,
                               @NonNull TextView titleView) {
        this.rootView = rootView;
        this.descriptionView = descriptionView;
        this.iconView = iconView;
        this.lineView = lineView;
        this.premiumIconView = premiumIconView;
        this.subTitleView = subTitleView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpotIconRowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in the order description, icon, line, premium_icon, sub_title, title, and
        // `id` is set before each, so a break reports the first missing one: with icon and title
        // both absent, the message names icon.
        missingId: {
            id = R.id.description;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.line;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.premium_icon;
            ImageView premiumIconView = ViewBindings.findChildViewById(rootView, id);
            if (premiumIconView == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitleView = ViewBindings.findChildViewById(rootView, id);
            if (subTitleView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type throws ClassCastException here,
            // after all six lookups succeed.
            return new SpotIconRowBinding((ConstraintLayout) rootView, descriptionView, iconView,
                    lineView, premiumIconView, subTitleView, titleView);
        }
        // Resolves the numeric id to its resource name so the exception says which view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
