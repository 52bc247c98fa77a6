/*
 * Binds a layout that holds a title, a plain recycler view and a shimmer recycler view under a
 * ConstraintLayout root. Only bind is offered, so the caller must supply an already-inflated root.
 * bind checks the three children by id in order and throws with the name of the first missing one.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.sysazo.travel.R;

public final class ShimmerRecyclerBinding3 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerRecyclerView shimmerRecyclerView;

  @NonNull
  public final TextView titleText;

  private ShimmerRecyclerBinding3(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerRecyclerView shimmerRecyclerView, @NonNull TextView titleText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.shimmerRecyclerView = shimmerRecyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerRecyclerBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException even when all children are present. contentLayout and getRoot() are the
      // same view.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Lookup order decides which id is reported. With both recycler_view and title missing, the
      // error names recycler_view, because the first failed check breaks out.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) u1.b_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer_recycler_view;
      ShimmerRecyclerView shimmerRecyclerView = (ShimmerRecyclerView) u1.b_2.a(rootView, id);
      if (shimmerRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) u1.b_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ShimmerRecyclerBinding3((ConstraintLayout) rootView, contentLayout, recyclerView,
          shimmerRecyclerView, titleText);
    }
    // getResourceName supplies the readable resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
