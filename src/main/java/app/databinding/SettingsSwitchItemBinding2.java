/*
 * A view binding for a settings row with a switch, a title, help and premium icons, a premium
 * mask, a separator and a spacer, all under a ConstraintLayout root. bind finds each of the seven
 * child views by id and builds the holder only when every one is present. Otherwise it throws with
 * the resource name of the first missing id. After binding, callers reach the views directly
 * through the public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysazo.travel.R;

public final class SettingsSwitchItemBinding2 implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout root;

    public final ImageView helpIcon;

    public final ImageView premiumIcon;

    public final FrameLayout premiumMask;

    public final View separateLine;

    public final SwitchCompat settingsSwitch;

    public final Space subMenuMargin;

    public final TextView title;

    private SettingsSwitchItemBinding2(ConstraintLayout rootView, ImageView helpIcon,
        ImageView premiumIcon, FrameLayout premiumMask,
        View separateLine, SwitchCompat settingsSwitch,
        Space subMenuMargin, TextView title) {
        this.root = rootView;
        this.helpIcon = helpIcon;
        this.premiumIcon = premiumIcon;
        this.premiumMask = premiumMask;
        this.separateLine = separateLine;
        this.settingsSwitch = settingsSwitch;
        this.subMenuMargin = subMenuMargin;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The lookups run in a fixed order: help, premium_icon, premium_mask, separate_line,
     * settings_switch, sub_menu_margin, title. When several views are missing, only the first one
     * in that order is reported.
     */
    public static SettingsSwitchItemBinding2 bind(View rootView) {
        int id;
        // Breaking out of the labeled block skips the return and leaves id set to the view that
        // was not found.
        missingId: {
            id = R.id.help;
            ImageView helpIcon = (ImageView) u1.b_2.a(rootView, id);
            if (helpIcon == null) {
                break missingId;
            }

            id = R.id.premium_icon;
            ImageView premiumIcon = (ImageView) u1.b_2.a(rootView, id);
            if (premiumIcon == null) {
                break missingId;
            }

            id = R.id.premium_mask;
            FrameLayout premiumMask = (FrameLayout) u1.b_2.a(rootView, id);
            if (premiumMask == null) {
                break missingId;
            }

            id = R.id.separate_line;
            View separateLine = u1.b_2.a(rootView, id);
            if (separateLine == null) {
                break missingId;
            }

            id = R.id.settings_switch;
            SwitchCompat settingsSwitch = (SwitchCompat) u1.b_2.a(rootView, id);
            if (settingsSwitch == null) {
                break missingId;
            }

            id = R.id.sub_menu_margin;
            Space subMenuMargin = (Space) u1.b_2.a(rootView, id);
            if (subMenuMargin == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) u1.b_2.a(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView itself is cast to ConstraintLayout, so any other root type fails here with
            // a ClassCastException rather than the missing view message.
            return new SettingsSwitchItemBinding2((ConstraintLayout) rootView, helpIcon,
                premiumIcon, premiumMask, separateLine, settingsSwitch, subMenuMargin, title);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
