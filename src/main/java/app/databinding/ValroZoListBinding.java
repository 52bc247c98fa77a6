/*
 * Holds typed references to the views of the plan list layout. An instance is built either by
 * inflating that layout or from an existing root. bind looks up four required children by id and
 * fails with a NullPointerException that names the first one not found. The root itself, which
 * must be a LinearLayout, serves as both rootView and outerLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class ValroZoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView planList;

  @NonNull
  public final TextView connectionErrorView;

  @NonNull
  public final LinearLayout planListContainer;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout outerLayout;

  private ValroZoListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView planList,
      @NonNull TextView connectionErrorView, @NonNull LinearLayout planListContainer,
      @NonNull TextView emptyView, @NonNull LinearLayout outerLayout) {
    this.rootView = rootView;
    this.planList = planList;
    this.connectionErrorView = connectionErrorView;
    this.planListContainer = planListContainer;
    this.emptyView = emptyView;
    this.outerLayout = outerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValroZoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root is added to the parent at most once. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_model_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValroZoListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after a break the id still names the view that was
    // not found.
    missingId: {
      id = R.id.model_plan_list;
      RecyclerView planList = ViewBindings.findChildViewById(rootView, id);
      if (planList == null) {
        break missingId;
      }

      id = R.id.model_plan_list_connection_error;
      TextView connectionErrorView = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorView == null) {
        break missingId;
      }

      id = R.id.model_plan_list_container;
      LinearLayout planListContainer = ViewBindings.findChildViewById(rootView, id);
      if (planListContainer == null) {
        break missingId;
      }

      id = R.id.model_plan_list_empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. outerLayout and
      // rootView refer to the same object.
      LinearLayout outerLayout = (LinearLayout) rootView;

      return new ValroZoListBinding((LinearLayout) rootView, planList, connectionErrorView,
          planListContainer, emptyView, outerLayout);
    }
    // Only reached through a break. For example, a layout without the empty view reports the
    // resource name of model_plan_list_empty_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
