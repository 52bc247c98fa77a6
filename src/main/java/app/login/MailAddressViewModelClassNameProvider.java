package app.login;

import vl.d_2;

import providers.ViewModelKeyProvider;

/**
 * Returns the LoginMailAddressViewModel class name after passing it through d_2.d.
 */
public final class MailAddressViewModelClassNameProvider implements ViewModelKeyProvider {
  public static String getClassName() {
    return d_2.d(MailAddressViewModelClassName.getClassName());
  }
}
