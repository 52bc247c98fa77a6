/*
 * View binding for a settings row containing a switch. bind finds four children (help button,
 * subtitle, switch and title) under a ConstraintLayout root, and the private constructor stores
 * them in public final fields. bind either returns a complete binding or throws a
 * NullPointerException naming the first missing ID, so there is never a partial result.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class SettingsSwitchItemBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageButton helpButton;

    @NonNull
    public final TextView subTitleView;

    @NonNull
    public final SwitchCompat switchButton;

    @NonNull
    public final TextView titleView;

    private SettingsSwitchItemBinding3(@NonNull ConstraintLayout root, @NonNull ImageButton helpButton,
                                       @NonNull TextView subTitleView, @NonNull SwitchCompat switchButton,
                                       @NonNull TextView titleView) {
        this.root = root;
        this.helpButton = helpButton;
        this.subTitleView = subTitleView;
        this.switchButton = switchButton;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettingsSwitchItemBinding3 bind(@NonNull View rootView) {
        // id lives outside the labeled block so that, after a break, it still holds the ID whose
        // lookup returned null.
        int id;
        missingId:
        {
            // Lookups run in a fixed order and stop at the first miss; if both sub_title and title
            // are absent, the message names sub_title.
            id = R.id.help_button;
            ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitleView = ViewBindings.findChildViewById(rootView, id);
            if (subTitleView == null) {
                break missingId;
            }

            id = R.id.switch_button;
            // findChildViewById is generic, so the target type here is inferred as SwitchCompat. A
            // view with this ID but of another type fails with ClassCastException instead of the
            // missing-view message.
            SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the row's root to be a ConstraintLayout itself; otherwise it
            // throws ClassCastException after every child was found.
            return new SettingsSwitchItemBinding3((ConstraintLayout) rootView, helpButton, subTitleView,
                    switchButton, titleView);
        }
        // This line is reached only through a break; getResourceName converts the numeric ID into
        // its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
