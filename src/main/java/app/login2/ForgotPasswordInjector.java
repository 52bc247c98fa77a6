package app.login2;

public interface ForgotPasswordInjector {
  /**
   * ForgotPasswordFragmentBase casts generatedComponent() to this and calls it once per instance.
   */
  void injectForgotPassword(LoginMailAddressFragment fragment);
}
