/*
 * Binds the views of a card with a CardView button, four text views and an icon under a
 * ConstraintLayout root. bind() looks up the six children in a fixed order and throws with the
 * resource name of the first one it cannot find; there is no inflate here, so callers pass an
 * already built view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class TtPointCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final CardView buttonView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView nowTextView;
    @NonNull
    public final TextView pointView;
    @NonNull
    public final TextView ptTextView;
    @NonNull
    public final ImageView pointIconView;

    private TtPointCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull CardView buttonView,
                               @NonNull TextView messageView, @NonNull TextView nowTextView,
                               @NonNull TextView pointView, @NonNull TextView ptTextView,
                               @NonNull ImageView pointIconView) {
        this.rootLayout = rootLayout;
        this.buttonView = buttonView;
        this.messageView = messageView;
        this.nowTextView = nowTextView;
        this.pointView = pointView;
        this.ptTextView = ptTextView;
        this.pointIconView = pointIconView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TtPointCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in the order button, massage, now_text, point, pt_text, tt_point_icon, and
        // `id` is set before each, so a break reports the first missing one: with point and
        // pt_text both absent, the message names point.
        missingId: {
            id = R.id.button;
            CardView buttonView = ViewBindings.findChildViewById(rootView, id);
            if (buttonView == null) {
                break missingId;
            }

            // The field messageView is filled from the id massage; renaming only one side of that
            // pair breaks the lookup.
            id = R.id.massage;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.now_text;
            TextView nowTextView = ViewBindings.findChildViewById(rootView, id);
            if (nowTextView == null) {
                break missingId;
            }

            id = R.id.point;
            TextView pointView = ViewBindings.findChildViewById(rootView, id);
            if (pointView == null) {
                break missingId;
            }

            id = R.id.pt_text;
            TextView ptTextView = ViewBindings.findChildViewById(rootView, id);
            if (ptTextView == null) {
                break missingId;
            }

            id = R.id.tt_point_icon;
            ImageView pointIconView = ViewBindings.findChildViewById(rootView, id);
            if (pointIconView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type throws ClassCastException here,
            // after all six lookups succeed.
            return new TtPointCardBinding((ConstraintLayout) rootView, buttonView, messageView,
                    nowTextView, pointView, ptTextView, pointIconView);
        }
        // Resolves the numeric id to its resource name so the exception says which view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
