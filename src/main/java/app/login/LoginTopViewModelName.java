/*
 * Supplies the fully qualified LoginTopViewModel class name as a fixed string.
 */
package app.login;

public final class LoginTopViewModelName {
  public static String getClassName() {
    return "com.sysazo.travel.ui.login.LoginTopViewModel";
  }
}
