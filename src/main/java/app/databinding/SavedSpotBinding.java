/*
 * Abstract data-binding base for a saved-spot row. It holds nine views passed in by a subclass:
 * divider, check box, name, address, rounded photo, info layout, category, visit text and rating
 * bar. It also has four bindable slots: selection state, a click listener, a display name and the
 * saved spot itself. Each slot has an abstract setter that the subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.entity.saved.SavedSpot;
import com.sysazo.travel.ui.favorite.spot.SavedSpotListAdapter.SavedSpotClickListener;

public abstract class SavedSpotBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final RoundedImageView photoImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView visitText;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * A primitive boolean, so it reads false until a subclass sets it.
   */
  @Bindable
  protected boolean mSelected;

  @Bindable
  protected SavedSpotClickListener mSpotListener;

  /**
   * Kept apart from the saved spot object, so the shown name can be set independently of it.
   */
  @Bindable
  protected String mSpotName;

  @Bindable
  protected SavedSpot mSavedSpot;

  protected SavedSpotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, CheckBox checkBox, TextView nameText, TextView addressText,
      RoundedImageView photoImage, LinearLayout infoLayout, TextView categoryText,
      TextView visitText, RatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.checkBox = checkBox;
    this.nameText = nameText;
    this.addressText = addressText;
    this.photoImage = photoImage;
    this.infoLayout = infoLayout;
    this.categoryText = categoryText;
    this.visitText = visitText;
    this.ratingBar = ratingBar;
  }

  /**
   * Takes a primitive, so unlike the other three setters it has no null case.
   */
  public abstract void setSelected(boolean selected);

  public abstract void setSpotListener(@Nullable SavedSpotClickListener spotListener);

  public abstract void setSpotName(@Nullable String spotName);

  public abstract void setSavedSpot(@Nullable SavedSpot savedSpot);
}
