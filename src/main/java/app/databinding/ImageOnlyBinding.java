/*
 * Wraps a layout whose root is itself an ImageView and returns it from getRoot, with no child
 * lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageOnlyBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ImageOnlyBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ImageOnlyBinding bind(@NonNull View rootView) {
    // A null view fails here with the parameter name; a root that is not an ImageView fails at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ImageOnlyBinding((ImageView) rootView);
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

}
