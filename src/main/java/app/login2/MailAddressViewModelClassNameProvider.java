package app.login2;

import inject.d_2;

import xm.a_2;

public final class MailAddressViewModelClassNameProvider implements a_2 {
  public static String getClassName() {
    // Returns the MailAddress ViewModel class name after passing it through d_2.d.
    return d_2.d(MailAddressViewModelClassName.getClassName());
  }
}
