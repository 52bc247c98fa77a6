/*
 * Wraps an already-inflated empty-state layout whose root is a RelativeLayout holding an image and
 * a text view. It looks up both children by id and throws as soon as either is absent. The root is
 * stored twice: once behind getRoot and once as the public root field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sysazo.travel.R;

public final class NoSavedSpotBinding implements androidx.viewbinding.ViewBinding {

    // views
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView noSavedSpotImage;
    @NonNull
    public final TextView noSavedSpotText;

    private NoSavedSpotBinding(@NonNull RelativeLayout rootView,
                               @NonNull RelativeLayout root, @NonNull ImageView noSavedSpotImage,
                               @NonNull TextView noSavedSpotText) {
        this.rootView = rootView;
        this.root = root;
        this.noSavedSpotImage = noSavedSpotImage;
        this.noSavedSpotText = noSavedSpotText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoSavedSpotBinding inflate(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path while id still
        // holds the id that was not found.
        missingId:
        {
            // The cast throws ClassCastException if the given view is not a RelativeLayout.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.no_saved_spot_image;
            ImageView noSavedSpotImage = (ImageView) u1.b_2.a(rootView, id);
            if (noSavedSpotImage == null) {
                break missingId;
            }

            id = R.id.no_saved_spot_text;
            TextView noSavedSpotText = (TextView) u1.b_2.a(rootView, id);
            if (noSavedSpotText == null) {
                break missingId;
            }

            // Reached only when both lookups return non-null; rootView and root are the same
            // object.
            return new NoSavedSpotBinding((RelativeLayout) rootView, root, noSavedSpotImage,
                    noSavedSpotText);
        }
        // Turns the missing id into its resource name so the exception names the view; for
        // example, a missing text view reports the no_saved_spot_text entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
