package app.login;

/**
 * Returns the fully qualified LoginMailAddressViewModel class name as a fixed string.
 */
public final class MailAddressViewModelClassName {
  public static String getClassName() {
    return "com.sysazo.travel.ui.login.email.LoginMailAddressViewModel";
  }
}
