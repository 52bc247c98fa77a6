/*
 * Abstract data-binding base for a season info row. It holds five views (two dividers, a title, an
 * image and a date) and two variables, a SpotData and a season name, which are set through
 * abstract setters. The static bind helper builds the concrete binding from an existing view using
 * the season info layout resource.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.mocha.SpotData;

public abstract class SeasonInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView dateView;

  @NonNull

  protected SpotData spotData;

  @NonNull

  protected String seasonName;

  protected SeasonInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleView, ImageView imageView, View dividerBottom,
      TextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleView = titleView;
    this.imageView = imageView;
    this.dividerBottom = dividerBottom;
    this.dateView = dateView;
  }

  /**
   * Abstract setters; the getters below only return the protected fields as the subclass stored
   * them.
   */
  public abstract void setSpotData(@NonNull SpotData spotData);

  public SpotData getSpotData() {
    return spotData;
  }

  public abstract void setSeasonName(@NonNull String seasonName);

  public String getSeasonName() {
    return seasonName;
  }

  @NonNull
  public static SeasonInfoItemBinding bind(@NonNull View view) {
    // Delegates to inflate with the default DataBindingComponent, so both entry points end in the
    // same ViewDataBinding.bind call.
    return inflate(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonInfoItemBinding inflate(@NonNull View view, @Nullable Object component) {
    // Binds the given, already inflated view against the season info layout and casts the result.
    // The cast fails if that layout maps to a different binding class.
    return (SeasonInfoItemBinding) ViewDataBinding.bind(component, view, R.layout.spot_detail_season_info_item);
  }
}
