/*
 * Wraps a layout whose root is a ConstraintLayout holding a RecyclerView and a rounded placeholder
 * image, and gives typed access to both. There is no inflate method here. Callers inflate the
 * layout themselves and pass its root to bind, which throws at once if either child is missing.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.widget.AspectRatioRoundedImageView;

public final class RecyclerSkeletonBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AspectRatioRoundedImageView skeletonView;

  private RecyclerSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AspectRatioRoundedImageView skeletonView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.skeletonView = skeletonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSkeletonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = u1.b_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      AspectRatioRoundedImageView skeletonView = u1.b_2.a(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      // Views are checked in the order recycler_view, then skeleton_view, so when both are absent
      // the message names recycler_view. The root cast throws if the root is not a
      // ConstraintLayout.
      return new RecyclerSkeletonBinding((ConstraintLayout) rootView, recyclerView, skeletonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
