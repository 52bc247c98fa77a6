/*
 * View binding for a settings row. bind looks up seven required child views by id under the given
 * root and wraps them, with the root cast to ConstraintLayout, in an immutable holder whose public
 * fields callers use directly. If any lookup fails, bind throws instead of returning a partial
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class SettingsItemBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView descriptionText;

    public final ImageView premiumIcon;

    public final View separateLine;

    public final AppCompatCheckBox settingsSwitch;

    public final Space subMenuMargin;

    public final TextView subTitleText;

    public final TextView titleText;

    private SettingsItemBinding(ConstraintLayout root, TextView descriptionText,
                                ImageView premiumIcon, View separateLine,
                                AppCompatCheckBox settingsSwitch, Space subMenuMargin,
                                TextView subTitleText, TextView titleText) {
        this.root = root;
        this.descriptionText = descriptionText;
        this.premiumIcon = premiumIcon;
        this.separateLine = separateLine;
        this.settingsSwitch = settingsSwitch;
        this.subMenuMargin = subMenuMargin;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root passed to the constructor, which is the same view that was given to
        // bind.
        return root;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout, or the final cast throws
     * ClassCastException.
     */
    public static SettingsItemBinding bind(View rootView) {
        int id;
        // id always holds the id of the latest lookup, so breaking out of this block leaves it
        // naming the first view that was not found. Example: if premium_icon is absent, the block
        // stops there with id = R.id.premium_icon, and the later lookups never run.
        missingId: {
            id = R.id.description;
            // findChildViewById searches the children of rootView, so the root's own id never
            // matches here.
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.premium_icon;
            ImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
            if (premiumIcon == null) {
                break missingId;
            }

            id = R.id.separate_line;
            View separateLine = ViewBindings.findChildViewById(rootView, id);
            if (separateLine == null) {
                break missingId;
            }

            id = R.id.settings_switch;
            AppCompatCheckBox settingsSwitch = ViewBindings.findChildViewById(rootView, id);
            if (settingsSwitch == null) {
                break missingId;
            }

            id = R.id.sub_menu_margin;
            Space subMenuMargin = ViewBindings.findChildViewById(rootView, id);
            if (subMenuMargin == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
            if (subTitleText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new SettingsItemBinding((ConstraintLayout) rootView, descriptionText, premiumIcon,
                    separateLine, settingsSwitch, subMenuMargin, subTitleText, titleText);
        }
        // getResourceName turns the id into its package:type/entry name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
