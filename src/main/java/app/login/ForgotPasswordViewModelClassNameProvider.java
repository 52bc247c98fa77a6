package app.login;

import vl.d_2;

import providers.ViewModelKeyProvider;

/**
 * Returns the LoginForgotPasswordViewModel class name after passing it through d_2.d.
 */
public final class ForgotPasswordViewModelClassNameProvider implements ViewModelKeyProvider {
  public static String getClassName() {
    return d_2.d(ForgotPasswordViewModelClassName.getClassName());
  }
}
