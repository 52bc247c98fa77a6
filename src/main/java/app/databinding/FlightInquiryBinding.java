/*
 * Holds the views of a two-field flight inquiry form and the FlightInquiryViewModel bound to them.
 * The views are a title, two Material text input layouts each paired with an edit text, a next
 * button and a toolbar. The constructor stores the views it is given, and setViewModel is left to
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sysazo.travel.ui.reservation.add.flight.FlightInquiryViewModel;

public abstract class FlightInquiryBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextInputEditText firstInputEdit;

  @NonNull
  public final TextInputEditText secondInputEdit;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected FlightInquiryViewModel viewModel;

  /**
   * Views are passed in a fixed order that every subclass call must follow. A layout and an edit
   * text have different types, so swapping them fails to compile. Swapping the first and second
   * fields of the same type compiles silently and binds them the wrong way round.
   */
  protected FlightInquiryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Button nextButton, TextInputLayout firstInputLayout,
      TextInputLayout secondInputLayout, TextInputEditText firstInputEdit,
      TextInputEditText secondInputEdit, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.nextButton = nextButton;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.firstInputEdit = firstInputEdit;
    this.secondInputEdit = secondInputEdit;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable FlightInquiryViewModel viewModel);
}
