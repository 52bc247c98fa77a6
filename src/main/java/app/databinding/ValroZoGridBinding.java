/*
 * Holds the views of a grid layout: a LinearLayout root, which also serves as the container, a
 * RecyclerView and a toolbar. inflate builds the layout from its resource and passes it to bind.
 * bind checks for the recycler and the toolbar by id and throws, naming whichever is missing
 * first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class ValroZoGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  private ValroZoGridBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
      @NonNull LinearLayout container, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValroZoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that bind receives the layout's own root; the view is
    // added to the parent afterwards only when asked, and in that case the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_model_plan_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValroZoGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the model_plan_recycler id, which is not the same as the field name
      // recycler.
      id = R.id.model_plan_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.model_plan_recycler);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast before the toolbar check; a root that is not a LinearLayout fails here
      // with a ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      // id is reset before this lookup, so the error names the toolbar when it alone is missing.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new ValroZoGridBinding((LinearLayout) rootView, recycler, container, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
