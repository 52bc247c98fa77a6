/*
 * Abstract data-binding base for an interest label shown through one ImageView. It keeps two
 * bindable slots, the label and a click listener, and a subclass fills each through its abstract
 * setter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.genre.InterestLabelAdapter.LabelClickListener;

import com.sysazo.travel.data.server.contents.InterestLabel;

public abstract class InterestLabelBinding6 extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @Bindable
  protected InterestLabel mInterestLabel;

  /**
   * Typed as the label click listener, even though it is filled through setLabelData.
   */
  @Bindable
  protected LabelClickListener mLabelData;

  protected InterestLabelBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setInterestLabel(@Nullable InterestLabel interestLabel);

  public abstract void setLabelData(@Nullable LabelClickListener labelData);
}
