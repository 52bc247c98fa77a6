/*
 * Abstract data-binding base with no view fields and one bindable save-destination listener slot.
 * A subclass implements the setter, and getSpotSaveItem returns the slot as it stands, which is
 * null before anything is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.spot.save.SaveDestinationAdapter.OnSaveDestinationListener;

public abstract class SpotSaveBinding extends ViewDataBinding {
  @Bindable
  protected OnSaveDestinationListener mSpotSaveItem;

  protected SpotSaveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSpotSaveItem(@Nullable OnSaveDestinationListener spotSaveItem);

  @Nullable
  public OnSaveDestinationListener getSpotSaveItem() {
    return mSpotSaveItem;
  }
}
