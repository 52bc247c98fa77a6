/*
 * Abstract data-binding base for a layout with four TextInputLayout fields and one bindable view
 * model. A subclass passes the four layouts to the constructor, which stores them as final fields,
 * and the subclass implements setViewModel.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.sysazo.travel.ui.reservation.add.AddReservationViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AddReservationBinding6 extends ViewDataBinding {
  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final TextInputLayout thirdLayout;

  @NonNull
  public final TextInputLayout fourthLayout;

  @Bindable
  protected AddReservationViewModel mViewModel;

  protected AddReservationBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout firstLayout, TextInputLayout secondLayout, TextInputLayout thirdLayout,
      TextInputLayout fourthLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
  }

  public abstract void setViewModel(@Nullable AddReservationViewModel viewModel);
}
