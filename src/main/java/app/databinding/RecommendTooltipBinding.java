/*
 * Plain view binding, without data binding, for a tooltip layout whose ConstraintLayout root holds
 * a recommendation text and a title text. bind looks up both children by id and builds the binding
 * from them, and getRoot returns that root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class RecommendTooltipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView recommendText;

    @NonNull
    public final TextView titleText;

    private RecommendTooltipBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView recommendText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.recommendText = recommendText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendTooltipBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before the null check. When a view is missing, control
        // leaves the labelled block and the exception names that id's resource.
        missingId: {
            id = R.id.nissan_tt_recommend;
            TextView recommendText = ViewBindings.findChildViewById(rootView, id);
            if (recommendText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires rootView to be a ConstraintLayout; any other view type throws
            // ClassCastException here.
            return new RecommendTooltipBinding((ConstraintLayout) rootView, recommendText,
                    titleText);
        }
        // Reached only when a lookup returned null; id still holds the id of the view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
