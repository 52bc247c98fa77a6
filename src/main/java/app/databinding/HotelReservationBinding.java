/*
 * Abstract data binding for a hotel reservation mail form. Its fields expose the form's inputs,
 * error labels and send button, and the static inflate methods build the
 * fragment_hotel_reservation layout. A concrete subclass receives the views through the
 * constructor and implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.reservation.add.mail.HotelReservationViewModel;

public abstract class HotelReservationBinding extends ViewDataBinding {

  @Bindable
  protected HotelReservationViewModel mViewModel;

  @NonNull
  public final EditText address;

  @NonNull
  public final TextView addressError;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final ConstraintLayout normalLayout;

  @NonNull
  public final TextView normalText;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView sendError;

  @NonNull
  public final EditText subject;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the field order. The two EditText and several TextView
   * arguments must be passed in exactly this order, because swapped views of the same type still
   * compile.
   */
  protected HotelReservationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout form, ConstraintLayout normalLayout, TextView normalText, TextView titleText,
      EditText address, EditText subject, TextView addressError, Button send,
      TextView sendError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.addressError = addressError;
    this.form = form;
    this.normalLayout = normalLayout;
    this.normalText = normalText;
    this.send = send;
    this.sendError = sendError;
    this.subject = subject;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable HotelReservationViewModel viewModel);

  @NonNull
  public static HotelReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, so every inflation goes through the single path below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.g());
  }

  @NonNull
  @Deprecated
  public static HotelReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic, and its return type is inferred as HotelReservationBinding; if
    // the layout's binding class is not that type, the cast fails at runtime. root supplies layout
    // parameters and, when attachToRoot is true, becomes the parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hotel_reservation, root, attachToRoot, component);
  }
}
