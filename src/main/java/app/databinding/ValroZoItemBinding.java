/*
 * Abstract binding for a ValroZo row: it keeps four views passed in by a subclass (title,
 * thumbnail, rounded image, subtitle) along with a ValroZo and a ValroZoListener, whose setters
 * subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.valrozo.ValroZoListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;

public abstract class ValroZoItemBinding extends ViewDataBinding {
  public final android.widget.TextView titleText;

  public final android.widget.ImageView thumbnailImage;

  public final RoundedImageView imageView;

  public final android.widget.TextView subtitleText;

  protected ValroZoListener mPlanDetail;

  protected ValroZo mValroZo;

  /**
   * The view fields are final and set only here, so a subclass must supply all four views when it
   * calls this constructor.
   */
  protected ValroZoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleText, android.widget.ImageView thumbnailImage,
      RoundedImageView imageView, android.widget.TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.thumbnailImage = thumbnailImage;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
  }

  public abstract void setPlanDetail(ValroZoListener PlanDetail);

  public abstract void setValroZo(ValroZo ValroZo);
}
