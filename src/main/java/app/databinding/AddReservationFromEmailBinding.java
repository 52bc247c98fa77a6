/*
 * Declares the abstract binding for the add-reservation-from-email layout. It holds references to
 * ten views and a bindable AddReservationFromEmailViewModel, and leaves setViewModel to a concrete
 * subclass that writes the model into the views. Callers create it through inflate, which resolves
 * the layout resource and returns the concrete instance cast to this type. After that the view
 * fields are usable directly, and getViewModel returns whatever model was last stored, null until
 * one is set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.reservation.add.mail.AddReservationFromEmailViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;

public abstract class AddReservationFromEmailBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView mailsImportText;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView backPageButton;

  @NonNull
  public final ImageView nextPageButton;

  @NonNull
  public final TextView label;

  @Bindable
  protected AddReservationFromEmailViewModel viewModel;

  /**
   * Views arrive in layout order, not field order. icon becomes backPageButton, message becomes
   * mailsImportText, image becomes nextPageButton and container becomes contentView, so a subclass
   * must pass its views in exactly this positional order or they land in the wrong fields.
   */
  protected AddReservationFromEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title, ImageView icon, LoadingLayout loading,
      TextView message, ImageView image, TextView label, Button button, ViewPager2 pager,
      LinearLayout container, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.backPageButton = icon;
    this.loading = loading;
    this.mailsImportText = message;
    this.nextPageButton = image;
    this.label = label;
    this.button = button;
    this.pager = pager;
    this.contentView = container;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AddReservationFromEmailViewModel viewModel);

  @Nullable
  public AddReservationFromEmailViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AddReservationFromEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddReservationFromEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it; the cast relies on that
    // layout producing a subclass of this class.
    return (AddReservationFromEmailBinding)inflateInternal(inflater, R.layout.fragment_add_reservation_from_email, root, attachToRoot, component);
  }
}
