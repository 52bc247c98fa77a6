/*
 * View binding for a layout whose root is itself a RecyclerView, so getRoot and recyclerView
 * return the same object. inflate builds the layout and passes it to bind, which does no id
 * lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysazo.travel.R;

public final class RouteDetailBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RouteDetailBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_route_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteDetailBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because the root is cast directly, a root that is not a RecyclerView fails with
    // ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new RouteDetailBinding((RecyclerView) rootView, recyclerView);
  }
}
