/*
 * Holds typed references to the views of one reservation header item, all found by ID under a
 * given root view. The static bind looks up each required child in turn and, once all ten are
 * found, passes them with the root to the private constructor, so every field is final and
 * non-null. If any lookup fails, bind stops at that ID and throws instead of returning a partial
 * binding. getRoot returns the root that was bound.
 */
package com.sysazo.travel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

/**
 * View binding for reservation_detail_header_item: the title, and the start and end of the move.
 */
public final class ReservationDetailHeaderItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView endDate;

    @NonNull
    public final TextView endName;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View moveContent;

    @NonNull
    public final TextView startDate;

    @NonNull
    public final TextView startName;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    /**
     * Only bind calls this, and only after every argument has been checked for null.
     */
    private ReservationDetailHeaderItemBinding(@NonNull View rootView, @NonNull TextView endDate, @NonNull TextView endName, @NonNull TextView endTime, @NonNull ImageView icon, @NonNull View moveContent, @NonNull TextView startDate, @NonNull TextView startName, @NonNull TextView startTime, @NonNull TextView subTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.endDate = endDate;
        this.endName = endName;
        this.endTime = endTime;
        this.icon = icon;
        this.moveContent = moveContent;
        this.startDate = startDate;
        this.startName = startName;
        this.startTime = startTime;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReservationDetailHeaderItemBinding bind(@NonNull View rootView) {
        // id keeps the last ID tried, so after a break out of the labelled block it names the view
        // that was missing.
        int id;
        // Each failed lookup breaks out of this block. The only way past its end to the throw
        // below is through such a break, because the success path returns inside the block.
        missingId: {
            id = R.id.end_date;
            TextView endDate = ViewBindings.findChildViewById(rootView, id);
            if (endDate == null) {
                break missingId;
            }

            id = R.id.end_name;
            TextView endName = ViewBindings.findChildViewById(rootView, id);
            if (endName == null) {
                break missingId;
            }

            id = R.id.end_time;
            TextView endTime = ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.icon;
            // icon is looked up as an ImageView and moveContent as a plain View. The other eight
            // children are TextViews.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.move_content;
            View moveContent = ViewBindings.findChildViewById(rootView, id);
            if (moveContent == null) {
                break missingId;
            }

            id = R.id.start_date;
            TextView startDate = ViewBindings.findChildViewById(rootView, id);
            if (startDate == null) {
                break missingId;
            }

            id = R.id.start_name;
            TextView startName = ViewBindings.findChildViewById(rootView, id);
            if (startName == null) {
                break missingId;
            }

            id = R.id.start_time;
            TextView startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned a view.
            return new ReservationDetailHeaderItemBinding(rootView, endDate, endName, endTime, icon, moveContent, startDate, startName, startTime, subTitle, title);
        }
        // getResourceName turns the numeric ID into its full resource name for the message, in the
        // form package:id/entry, for example ending in id/end_date.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than null returned, so a caller never receives a
        // binding with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
