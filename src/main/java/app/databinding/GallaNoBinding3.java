/*
 * Abstract data-binding base for a row showing one GallaNo spot. It exposes the memo text,
 * divider, pin image, thumbnail and title views, plus two bindable variables: the spot and a
 * separate spot name string. Subclasses implement the setters, and the getters only return the
 * protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.collection.GallaNo;

public abstract class GallaNoBinding3 extends ViewDataBinding {
  protected GallaNo spot;

  protected String spotName;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView memoText;

  @NonNull
  public final ImageView pinImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView thumbnailImage;

  protected GallaNoBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView memoText, View divider, ImageView pinImage, ImageView thumbnailImage,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memoText = memoText;
    this.divider = divider;
    this.pinImage = pinImage;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
  }

  public abstract void setSpot(@Nullable GallaNo spot);

  /**
   * Returns whatever the subclass setter last stored, or null before any call.
   */
  public GallaNo getSpot() {
    return spot;
  }

  public abstract void setSpotName(@Nullable String spotName);

  /**
   * Independent of getSpot; it is not derived from the spot object.
   */
  public String getSpotName() {
    return spotName;
  }
}
