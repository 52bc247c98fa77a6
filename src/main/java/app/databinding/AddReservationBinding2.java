/*
 * Abstract data-binding base for a reservation form. It holds final references to four text input
 * layouts supplied by a concrete subclass, plus a protected view-model field. setViewModel is
 * abstract, so storing the model and rebinding happen in the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.reservation.add.AddReservationViewModel;

public abstract class AddReservationBinding2 extends ViewDataBinding {
  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout memoLayout;

  /**
   * Null until a subclass assigns it; nothing in this class reads it.
   */
  protected AddReservationViewModel viewModel;

  protected AddReservationBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout nameLayout, TextInputLayout emailLayout, TextInputLayout phoneLayout,
      TextInputLayout memoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.memoLayout = memoLayout;
  }

  public abstract void setViewModel(@Nullable AddReservationViewModel viewModel);
}
