/*
 * Holds the views of an image selection bottom sheet together with its view model. The views are a
 * root layout, a thumbnail, a close icon, title and subtitle texts, the image list, the content
 * layout, a confirm button and an overlay. They are fixed in the constructor after the
 * ViewDataBinding base call. A subclass's setViewModel assigns the model, and getViewModel reads
 * it back.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.util.imageSelect.ImageSelectBottomSheetDialogViewModel;

public abstract class ImageSelectBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button confirmButton;

  /**
   * Typed as a plain View, so any view class fits this slot.
   */
  @NonNull
  public final View overlayView;

  protected ImageSelectBottomSheetDialogViewModel viewModel;

  protected ImageSelectBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, ImageView thumbnailView, ImageView closeIcon,
      TextView titleText, TextView subtitleText, RecyclerView imageList,
      ConstraintLayout contentLayout, Button confirmButton, View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.thumbnailView = thumbnailView;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imageList = imageList;
    this.contentLayout = contentLayout;
    this.confirmButton = confirmButton;
    this.overlayView = overlayView;
  }

  public abstract void setViewModel(@Nullable ImageSelectBottomSheetDialogViewModel viewModel);

  /**
   * Unlike the other getters of this kind, this one carries no nullness annotation, yet it returns
   * null until a model is assigned.
   */
  public ImageSelectBottomSheetDialogViewModel getViewModel() {
    return viewModel;
  }
}
