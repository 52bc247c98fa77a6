/*
 * Binds a parking lot card's layout: bind looks up the affiliate button, distance text, image and
 * name text among rootView's descendants and keeps them as fields beside the root. The lookups run
 * in that order, and the first one that finds nothing ends binding with an exception naming that
 * ID's resource.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

/**
 * View binding for horizontal_list_item_parking: a parking lot card with its image, name, distance and affiliate button.
 */
public final class NearbyItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View affiliateButton;

    @NonNull
    public final TextView distance;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView nameText;

    private NearbyItemBinding(@NonNull View rootView, @NonNull View affiliateButton, @NonNull TextView distance, @NonNull ImageView image, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.affiliateButton = affiliateButton;
        this.distance = distance;
        this.image = image;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NearbyItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being looked up, so after a break it names the view that was not
        // found; returning from inside the block means all four were found.
        missingId: {
            id = R.id.affiliate_button;
            View affiliateButton = ViewBindings.findChildViewById(rootView, id);
            if (affiliateButton == null) {
                break missingId;
            }

            id = R.id.distance;
            TextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            return new NearbyItemBinding(rootView, affiliateButton, distance, image, nameText);
        }
        // Example: a layout without R.id.distance fails with its full resource name, in the form
        // package:id/distance, after the affiliate button was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
