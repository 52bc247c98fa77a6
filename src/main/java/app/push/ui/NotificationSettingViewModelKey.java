/*
 * Gives a view model key built by vl.d_2.d from the NotificationSettingViewModel class name.
 */
package app.push.ui;

public final class NotificationSettingViewModelKey implements providers.ViewModelKeyProvider {

  public static String getKey() {
    return vl.d_2.d(NotificationSettingViewModelName.getClassName());
  }

}
