/*
 * Binds the card layout's views: bind looks up four child views by id under a CardView root and
 * wraps them, with that root, in a holder of final references that getRoot exposes. The lookups
 * run in a fixed order and stop at the first missing view, which is reported by its resource name
 * in a NullPointerException.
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

public final class CardContentBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout cardContent;

    @NonNull
    public final TextView datetime;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    private CardContentBinding(@NonNull CardView rootView,
                               @NonNull ConstraintLayout cardContent, @NonNull TextView datetime,
                               @NonNull ImageView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.cardContent = cardContent;
        this.datetime = datetime;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }


    @NonNull
    public static CardContentBinding bind(@NonNull View rootView) {
        // Keeps the id of the first missing view for the error message.
        int id;
        // Each lookup first stores its id, so a break out of this labelled block leaves id naming
        // the view that was not found. For example, if datetime is absent, id is R.id.datetime and
        // icon and title are never searched.
        missingId: {
            id = R.id.card_content;
            ConstraintLayout cardContent = ViewBindings.findChildViewById(rootView, id);
            if (cardContent == null) {
                break missingId;
            }

            id = R.id.datetime;
            TextView datetime = ViewBindings.findChildViewById(rootView, id);
            if (datetime == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the root itself is a CardView; any other root type throws
            // ClassCastException here even when all four children exist.
            return new CardContentBinding((CardView) rootView, cardContent, datetime, icon, title);
        }
        // Reached only through a break; getResourceName turns the stored numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
