package app.login;

/**
 * Returns the fully qualified LoginForgotPasswordViewModel class name as a fixed string.
 */
public final class ForgotPasswordViewModelClassName {
  public static String getClassName() {
    return "com.sysazo.travel.ui.login.email.LoginForgotPasswordViewModel";
  }
}
