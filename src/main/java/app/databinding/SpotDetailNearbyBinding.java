/*
 * Abstract data-binding base holding a nearby-list RecyclerView and a view-model field. Subclasses
 * set the field through the abstract setViewModel, and getViewModel reads it back.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.spot.detail.nearby.SpotDetailNearbyViewModel;

public abstract class SpotDetailNearbyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView nearbyList;

  protected SpotDetailNearbyViewModel viewModel;

  protected SpotDetailNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView nearbyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nearbyList = nearbyList;
  }

  public abstract void setViewModel(@Nullable SpotDetailNearbyViewModel viewModel);

  @Nullable
  public SpotDetailNearbyViewModel getViewModel() {
    // Null until a subclass stores a view model.
    return viewModel;
  }
}
