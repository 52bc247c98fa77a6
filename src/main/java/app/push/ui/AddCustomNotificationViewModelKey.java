/*
 * Gives a view model key built by vl.d_2.d from the AddCustomNotificationViewModel class name.
 */
package app.push.ui;

public final class AddCustomNotificationViewModelKey implements providers.ViewModelKeyProvider {

  public static String getKey() {
    return vl.d_2.d(AddCustomNotificationViewModelName.getClassName());
  }

}
