/*
 * Supplies the fully qualified SeamlessLoginViewModel class name as a fixed string.
 */
package app.login;

public final class SeamlessLoginViewModelName {
  public static String getClassName() {
    return "com.sysazo.travel.ui.login.SeamlessLoginViewModel";
  }
}
