/*
 * View binding for a layout whose root is a ConstraintLayout holding one required image view. bind
 * looks up the image under the given root and returns a holder for both.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class ImageItemBinding2 implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final ImageView imageView;

    private ImageItemBinding2(ConstraintLayout rootLayout, ImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    public static ImageItemBinding2 bind(View view) {
        // findChildViewById searches the view's descendants for R.id.image. When the image is
        // absent, a NullPointerException naming the resource is thrown. A root that is not a
        // ConstraintLayout fails the cast.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (imageView != null) {
            return new ImageItemBinding2(((ConstraintLayout) view), imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.image)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
