package app.login;

/**
 * LoginFragmentBase.inject calls this at most once per fragment instance.
 */
public interface LoginFragmentInjector {
  void injectLoginFragment(LoginForgotPasswordFragment fragment);
}
