/*
 * Abstract data-binding base for a forgot-password screen. It holds an email field, a toolbar and
 * a view-model field that concrete subclasses set through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.login.email.LoginForgotPasswordViewModel;

public abstract class LoginForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final Toolbar toolbar;

  protected LoginForgotPasswordViewModel viewModel;

  protected LoginForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText emailEditText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEditText = emailEditText;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable LoginForgotPasswordViewModel viewModel);

  @Nullable
  public LoginForgotPasswordViewModel getViewModel() {
    // Returns null until a subclass has stored a view model.
    return viewModel;
  }
}
