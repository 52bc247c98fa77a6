/*
 * ForgotPasswordFragmentBase.inject calls this at most once per fragment instance.
 */
package app.login;

public interface ForgotPasswordInjector {
  void injectForgotPassword(LoginMailAddressFragment fragment);
}
