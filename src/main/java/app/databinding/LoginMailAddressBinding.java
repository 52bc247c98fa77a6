/*
 * Abstract holder for the mail address login layout's two edit texts and toolbar plus the bound
 * view model; subclasses implement setViewModel, and getViewModel returns whatever is in the
 * protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.login.email.LoginMailAddressViewModel;

public abstract class LoginMailAddressBinding extends ViewDataBinding {
  @NonNull
  public final EditText mailAddressInput;

  @NonNull
  public final EditText secondaryInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until a subclass assigns it, and getViewModel may return that null.
   */
  protected LoginMailAddressViewModel viewModel;

  protected LoginMailAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText mailAddressInput, EditText secondaryInput, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mailAddressInput = mailAddressInput;
    this.secondaryInput = secondaryInput;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable LoginMailAddressViewModel viewModel);

  @Nullable
  public LoginMailAddressViewModel getViewModel() {
    return viewModel;
  }
}
