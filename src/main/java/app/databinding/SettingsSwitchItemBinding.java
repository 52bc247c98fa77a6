/*
 * View binding for a simple settings switch row. bind finds the separator, switch and title under
 * the root by id and wraps them, with the root cast to ConstraintLayout, in an immutable holder; a
 * missing view makes it throw.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class SettingsSwitchItemBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final View separateLine;

    public final SwitchCompat settingsSwitch;

    public final TextView titleText;

    private SettingsSwitchItemBinding(ConstraintLayout root, View separateLine,
                                      SwitchCompat settingsSwitch, TextView titleText) {
        this.root = root;
        this.separateLine = separateLine;
        this.settingsSwitch = settingsSwitch;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SettingsSwitchItemBinding bind(View rootView) {
        int id;
        // id tracks the latest lookup, so a break leaves it on the first missing view, checked in
        // the order separator, switch, title. Example: with no R.id.title child, the first two
        // lookups succeed and the error names title.
        missingId: {
            id = R.id.separate_line;
            View separateLine = ViewBindings.findChildViewById(rootView, id);
            if (separateLine == null) {
                break missingId;
            }

            id = R.id.settings_switch;
            SwitchCompat settingsSwitch = ViewBindings.findChildViewById(rootView, id);
            if (settingsSwitch == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new SettingsSwitchItemBinding((ConstraintLayout) rootView, separateLine,
                    settingsSwitch, titleText);
        }
        // The resource name of that id goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
