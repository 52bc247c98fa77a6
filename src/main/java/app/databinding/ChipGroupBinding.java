/*
 * Wraps a view that is itself a ChipGroup as a view binding, so getRoot() and the chipGroup field
 * return the same object.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

public final class ChipGroupBinding implements ViewBinding {
  @NonNull
  private final ChipGroup rootView;

  @NonNull
  public final ChipGroup chipGroup;

  private ChipGroupBinding(@NonNull ChipGroup rootView, @NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
  }

  @Override
  @NonNull
  public ChipGroup getRoot() {
    return rootView;
  }

  /**
   * Throws a NullPointerException naming rootView on null and a ClassCastException if the view is
   * not a ChipGroup. No child view lookup is done.
   */
  @NonNull
  public static ChipGroupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ChipGroup chipGroup = (ChipGroup) rootView;
    return new ChipGroupBinding((ChipGroup) rootView, chipGroup);
  }
}
