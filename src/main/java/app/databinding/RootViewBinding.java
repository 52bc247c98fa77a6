/*
 * Wraps any view as a ViewBinding with no child lookups, and rejects a null root with a
 * NullPointerException whose message is rootView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class RootViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RootViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RootViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootViewBinding(rootView);
  }
}
