/*
 * Abstract data-binding base for a bottom sheet that picks a move type. It holds eight views from
 * a subclass, including a check box, a confirm button, a list of move types and header texts and
 * icons. It also has two bindable slots, one for the sheet type and one for the view model.
 * Subclasses implement the two setters, and the getters here read the slots directly, returning
 * null until something is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.plan.detail.schedule.move.edit.MoveTypeBottomSheetFragment.SheetType;
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.SelectMoveTypeBottomSheetViewModel;

public abstract class SelectMoveTypeBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView moveTypeList;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected SheetType mMoveType;

  @Bindable
  protected SelectMoveTypeBottomSheetViewModel mViewModel;

  protected SelectMoveTypeBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, ImageView arrowImage, TextView titleText,
      Button confirmButton, ImageView iconImage, RecyclerView moveTypeList, View divider,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.arrowImage = arrowImage;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
    this.moveTypeList = moveTypeList;
    this.divider = divider;
    this.subtitleText = subtitleText;
  }

  /**
   * getMoveType reads mMoveType directly, so it reflects this call only if the subclass stores the
   * value in that field.
   */
  public abstract void setMoveType(@Nullable SheetType moveType);

  @Nullable
  public SheetType getMoveType() {
    return mMoveType;
  }

  /**
   * As with the move type, getViewModel returns mViewModel as it stands, with no fallback.
   */
  public abstract void setViewModel(@Nullable SelectMoveTypeBottomSheetViewModel viewModel);

  @Nullable
  public SelectMoveTypeBottomSheetViewModel getViewModel() {
    return mViewModel;
  }
}
