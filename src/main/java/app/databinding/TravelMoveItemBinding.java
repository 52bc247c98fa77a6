/*
 * Wraps an inflated travel-move row: bind looks up nine child views by id in a fixed order, from
 * the add-to-plan button to the start text, and builds a holder with the ConstraintLayout root.
 * The first lookup that returns null stops the search, and bind then throws a NullPointerException
 * naming that view's resource, so it never returns a partial binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class TravelMoveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addToPlanButton;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView detailInfo;

  @NonNull
  public final TextView endInfo;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Flow moveContent;

  @NonNull
  public final TextView startInfo;

  /**
   * Private, so bind is the only creator and every field holds a view that was found.
   */
  private TravelMoveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addToPlanButton, @NonNull ImageView arrowIcon,
      @NonNull Space bottomSpace, @NonNull TextView detailInfo, @NonNull TextView endInfo,
      @NonNull ImageView icon, @NonNull ImageView logo, @NonNull Flow moveContent,
      @NonNull TextView startInfo) {
    this.rootView = rootView;
    this.addToPlanButton = addToPlanButton;
    this.arrowIcon = arrowIcon;
    this.bottomSpace = bottomSpace;
    this.detailInfo = detailInfo;
    this.endInfo = endInfo;
    this.icon = icon;
    this.logo = logo;
    this.moveContent = moveContent;
    this.startInfo = startInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelMoveItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports that view
    int id;
    // For example, with icon absent the five lookups before it succeed, the sixth breaks out, and
    // the exception names R.id.icon; views after it are never searched.
    missingId: {
      id = R.id.add_to_plan_button;
      ImageView addToPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (addToPlanButton == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.detail_info;
      TextView detailInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailInfo == null) {
        break missingId;
      }

      id = R.id.end_info;
      TextView endInfo = ViewBindings.findChildViewById(rootView, id);
      if (endInfo == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.move_content;
      // moveContent is a ConstraintLayout Flow helper, found by id like any other child view.
      Flow moveContent = ViewBindings.findChildViewById(rootView, id);
      if (moveContent == null) {
        break missingId;
      }

      id = R.id.start_info;
      TextView startInfo = ViewBindings.findChildViewById(rootView, id);
      if (startInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new TravelMoveItemBinding((ConstraintLayout) rootView, addToPlanButton, arrowIcon,
          bottomSpace, detailInfo, endInfo, icon, logo, moveContent, startInfo);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
