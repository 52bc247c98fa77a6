/*
 * Holds the views of a reservation inquiry form and a ReservationInquiryViewModel field. The views
 * are a title, one Material input layout with its edit text, a footer text, the containing layout
 * and a toolbar. Subclasses implement setViewModel, and getViewModel, marked nullable, returns
 * null until a view model has been stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sysazo.travel.ui.reservation.inquiry.ReservationInquiryViewModel;

public abstract class ReservationInquiryBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputEditText inputEdit;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView footerText;

  @Bindable
  protected ReservationInquiryViewModel viewModel;

  /**
   * Once super records the root and local field count, this constructor only stores the views
   * exactly as passed and adds no behaviour of its own.
   */
  protected ReservationInquiryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextInputEditText inputEdit, ConstraintLayout contentLayout,
      TextInputLayout inputLayout, Toolbar toolbar, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.inputEdit = inputEdit;
    this.contentLayout = contentLayout;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  public abstract void setViewModel(@Nullable ReservationInquiryViewModel viewModel);

  @Nullable
  public ReservationInquiryViewModel getViewModel() {
    return viewModel;
  }
}
