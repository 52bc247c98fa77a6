/*
 * Wraps a layout whose root view is itself the RecyclerView; bind rejects null and exposes that
 * one view as both the root and the list.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.recyclerView = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root. A root that is not a RecyclerView throws
    // ClassCastException here.
    RecyclerView list = (RecyclerView) rootView;

    return new RecyclerListBinding((RecyclerView) rootView, list);
  }
}
