/*
 * Binds an already inflated recommended-spot list layout, with no inflate method. It finds the
 * included list layout, the title text and the update-date text, wraps the included view with
 * RecyclerListBinding.bind, and returns the three with the ConstraintLayout root. A missing child
 * makes bind throw a NullPointerException that names the missing view's resource id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class RecommendSpotListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a nested binding for an included layout rather than a single view.
   */
  @NonNull
  public final RecyclerListBinding recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView updateDateText;

  private RecommendSpotListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerListBinding recyclerView, @NonNull TextView titleText,
      @NonNull TextView updateDateText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.updateDateText = updateDateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendSpotListBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // The id resolves to the root of the included layout, so it is found as a plain View and
      // handed to the nested bind.
      View recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The included layout is bound before the title and date lookups, so its own checks run
      // first.
      RecyclerListBinding binding_recyclerView = RecyclerListBinding.bind(recyclerView);

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.update_date;
      TextView updateDateText = ViewBindings.findChildViewById(rootView, id);
      if (updateDateText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new RecommendSpotListBinding((ConstraintLayout) rootView, binding_recyclerView,
          titleText, updateDateText);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
