/*
 * View binding for a layout with a FrameLayout root and a TouchImageView child. bind finds the
 * image by R.id.image, throws NullPointerException with the id's resource name when it is missing,
 * and returns a holder exposing the root and the image.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;
import com.ortiz.touchview.TouchImageView;

public final class TouchImageBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TouchImageView image;

    private TouchImageBinding(
            @NonNull final FrameLayout rootView,
            @NonNull final TouchImageView image
    ) {
        this.rootView = rootView;
        this.image = image;
    }

    @NonNull
    public static TouchImageBinding bind(@NonNull final View view) {
        // Searches only the views below view, so the root itself is never matched against
        // R.id.image.
        TouchImageView image = (TouchImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (image == null) {
            String missingId = view.getResources().getResourceName(R.id.image);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        return new TouchImageBinding(
                (FrameLayout) view,
                image
        );
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

}
