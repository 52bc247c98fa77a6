/*
 * A view binding for a ConstraintLayout root that holds a recycler view and an image view with id
 * tag_register_induction. Only bind is provided; no inflate method is declared. bind looks up each
 * child by id in order and throws a NullPointerException naming the first id it cannot find.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class TagInductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView inductionImage;

  private TagInductionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull ImageView inductionImage) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.inductionImage = inductionImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TagInductionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the block with id still set to the missing view's id, which
    // the code after the block reports.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The image lookup runs only after the recycler view has been found, so a layout missing
      // both views reports recycler_view.
      id = R.id.tag_register_induction;
      ImageView inductionImage = ViewBindings.findChildViewById(rootView, id);
      if (inductionImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children have been found.
      return new TagInductionBinding((ConstraintLayout) rootView, recyclerView, inductionImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
