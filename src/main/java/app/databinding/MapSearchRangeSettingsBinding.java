/*
 * Abstract data binding base for the map search range settings screen. It exposes the recycler
 * view and toolbar and leaves setViewModel to a concrete subclass, with a protected mViewModel
 * field for that subclass to hold the value.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.map.search.MapSearchRangeSettingsViewModel;

public abstract class MapSearchRangeSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  protected MapSearchRangeSettingsViewModel mViewModel;

  protected MapSearchRangeSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable MapSearchRangeSettingsViewModel viewModel);
}
