/*
 * Holds a root ConstraintLayout and five required child views. bind passes each required id, in a
 * fixed order, to u1.b_2.a. It builds the binding only if every result is non-null; otherwise it
 * throws a NullPointerException naming the first id that came back null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysazo.travel.R;

public final class OpenCloseTimeBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final View endTimeIcon;

    @NonNull
    public final LinearLayout line;

    @NonNull
    public final View middleLine;

    @NonNull
    public final TextView openText;

    private OpenCloseTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeText,
            @NonNull View endTimeIcon, @NonNull LinearLayout line, @NonNull View middleLine,
            @NonNull TextView openText) {
        this.rootView = rootView;
        this.closeText = closeText;
        this.endTimeIcon = endTimeIcon;
        this.line = line;
        this.middleLine = middleLine;
        this.openText = openText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpenCloseTimeBinding bind(@NonNull View rootView) {
        // id always holds the id currently being tried, so after a break it identifies the view
        // that came back null.
        int id;
        // Each null result breaks out of this labeled block, which skips the remaining lookups and
        // the constructor call.
        missingId: {
            id = R.id.close_text;
            TextView closeText = (TextView) u1.b_2.a(rootView, id);
            if (closeText == null) {
                break missingId;
            }

            id = R.id.end_time_icon;
            View endTimeIcon = u1.b_2.a(rootView, id);
            if (endTimeIcon == null) {
                break missingId;
            }

            id = R.id.line;
            LinearLayout line = (LinearLayout) u1.b_2.a(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.middle_line;
            View middleLine = u1.b_2.a(rootView, id);
            if (middleLine == null) {
                break missingId;
            }

            id = R.id.open_text;
            TextView openText = (TextView) u1.b_2.a(rootView, id);
            if (openText == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return new OpenCloseTimeBinding((ConstraintLayout) rootView, closeText, endTimeIcon,
                    line, middleLine, openText);
        }
        // getResourceName turns the numeric id into its resource name for the message. For
        // example, if end_time_icon comes back null, the message names end_time_icon, and
        // open_text is never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
