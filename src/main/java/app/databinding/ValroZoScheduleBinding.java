/*
 * A view binding for layout fragment_model_plan_schedule. Its ConstraintLayout root also serves as
 * contentLayout and contains one recycler view. inflate creates the root without attaching it and
 * adds it to the parent only when asked. bind then requires the recycler view and otherwise throws
 * a NullPointerException naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class ValroZoScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ValroZoScheduleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ValroZoScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root itself is returned; attaching requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_model_plan_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValroZoScheduleBinding bind(@NonNull View rootView) {
    int id;
    // The recycler view is the only lookup that can fail, so the error message can only ever name
    // recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // contentLayout is the root itself and not a child found by lookup. rootLayout and
      // contentLayout therefore refer to the same view, and no id check is needed for it.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new ValroZoScheduleBinding((ConstraintLayout) rootView, contentLayout, recyclerView);
    }
    // getResourceName gives the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
