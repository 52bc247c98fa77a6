/*
 * Gives a view model key built by vl.d_2.d from the RemindNotificationSettingViewModel class name.
 */
package app.push.ui;

public final class RemindNotificationSettingViewModelKey implements providers.ViewModelKeyProvider {

  public static String getKey() {
    return vl.d_2.d(RemindNotificationSettingViewModelName.getClassName());
  }

}
