/*
 * Binds a ConstraintLayout list row to its six child views by id and exposes them as typed public
 * final fields. The static bind method is the only way to build one. It fails fast with a
 * NullPointerException that names the first required view it cannot find.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class ListItemBinding implements ViewBinding {

    private final ConstraintLayout root;

    public final TextView title;

    public final ImageView leftIcon;

    public final View divider;

    public final ImageView rightIcon;

    public final TextView subTitle;

    public final TextView titleText;

    private ListItemBinding(ConstraintLayout root, TextView title, ImageView leftIcon, View divider, ImageView rightIcon, TextView subTitle, TextView titleText){
        this.root = root;
        this.title = title;
        this.leftIcon = leftIcon;
        this.divider = divider;
        this.rightIcon = rightIcon;
        this.subTitle = subTitle;
        this.titleText = titleText;
    }

    @Override 
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each child in a fixed order inside a labeled block. Any null lookup breaks out
     * while id still holds that lookup's id, so the message names exactly the missing view. For
     * example, if left_icon is found but line is not, id is R.id.line and the message ends with
     * its resource name. On success the root is cast to ConstraintLayout, so any other root type
     * throws ClassCastException.
     */
    public static ListItemBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.description;
            // The field called title is bound to the description view, while titleText is bound to
            // the title view.
            TextView title = ViewBindings.findChildViewById(view, R.id.description);
            if (title == null) {
                break missingId;
            }

            id = R.id.left_icon;
            ImageView leftIcon = ViewBindings.findChildViewById(view, R.id.left_icon);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.line;
            View divider = ViewBindings.findChildViewById(view, R.id.line);
            if (divider == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(view, R.id.right_icon);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitle = ViewBindings.findChildViewById(view, R.id.sub_title);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(view, R.id.title);
            if (titleText == null) {
                break missingId;
            }

            return new ListItemBinding((ConstraintLayout) view, title, leftIcon, divider, rightIcon, subTitle, titleText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
