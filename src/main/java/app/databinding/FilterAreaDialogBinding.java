/*
 * View binding for a layout whose root is itself a RecyclerView. inflate creates the view,
 * optionally attaches it and passes it to bind, which wraps it, so getRoot and recyclerView are
 * the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.sysazo.travel.R;

public final class FilterAreaDialogBinding implements ViewBinding {
  private final RecyclerView rootView;

  public final RecyclerView recyclerView;

  private FilterAreaDialogBinding(RecyclerView rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static FilterAreaDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand means bind always gets the layout root, not the
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter_area_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterAreaDialogBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new FilterAreaDialogBinding((RecyclerView) rootView, recyclerView);
  }
}
