/*
 * Wraps a layout whose root view is itself a RecyclerView. recyclerRoot and recyclerView both
 * refer to that one view, so getRoot() and recyclerView return the same object.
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

public final class GenreFilterDialogBinding implements ViewBinding {
  @NonNull
  private final RecyclerView recyclerRoot;

  @NonNull
  public final RecyclerView recyclerView;

  private GenreFilterDialogBinding(@NonNull RecyclerView recyclerRoot,
      @NonNull RecyclerView recyclerView) {
    this.recyclerRoot = recyclerRoot;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return recyclerRoot;
  }

  @NonNull
  public static GenreFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, then added with addView only when attachToParent is true;
    // in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_filter_genre_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenreFilterDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup takes place, so there is no missing-view case. A root that is not a
    // RecyclerView fails this cast with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new GenreFilterDialogBinding((RecyclerView) rootView, recyclerView);
  }
}
