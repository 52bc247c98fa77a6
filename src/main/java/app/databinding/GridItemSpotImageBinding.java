/*
 * Declares the binding for a spot image grid cell that holds two nullable variables, a spot
 * summary and an image. The concrete binding implements their setters, and the getters return the
 * last values stored in the protected fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.spot.detail.SpotDetailSummaryView;
import com.sysazo.travel.R;
import com.sysazo.travel.data.server.mocha.Image;

public abstract class GridItemSpotImageBinding extends ViewDataBinding {
  protected SpotDetailSummaryView spot;

  protected Image image;

  protected GridItemSpotImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSpot(@Nullable SpotDetailSummaryView spot);

  public abstract void setImage(@Nullable Image image);

  @Nullable
  public SpotDetailSummaryView getSpot() {
    return spot;
  }

  @Nullable
  public Image getImage() {
    return image;
  }

  /**
   * Binds an existing view rather than inflating a new one, using the default binding component.
   * The view is expected to be the root of grid_item_spot_image, the layout id passed to bind.
   */
  @NonNull
  public static GridItemSpotImageBinding inflate(@NonNull View view) {
    return inflate(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridItemSpotImageBinding inflate(@NonNull View view, @Nullable Object component) {
    return (GridItemSpotImageBinding)ViewDataBinding.bind(component, view, R.layout.grid_item_spot_image);
  }
}
