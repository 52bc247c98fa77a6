/*
 * Declares typed fields for the nearby spot search layout's list, frame, toolbar, search field and
 * clear button, plus a NearbySpotSearchViewModel slot. A subclass passes the mapped views through
 * the constructor and implements setViewModel to fill that slot.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.explore.nearby.NearbySpotSearchViewModel;

public abstract class NearbySpotSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final ImageButton clearButton;

  /**
   * Written by the subclass's setViewModel; nothing in this class reads it.
   */
  protected NearbySpotSearchViewModel viewModel;

  protected NearbySpotSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, FrameLayout frameLayout, Toolbar toolbar, EditText searchText,
      ImageButton clearButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
    this.searchText = searchText;
    this.clearButton = clearButton;
  }

  public abstract void setViewModel(@Nullable NearbySpotSearchViewModel viewModel);
}
