/*
 * Gives a view model key built by vl.d_2.d from the CustomNotificationSettingViewModel class name.
 */
package app.push.ui;

public final class CustomNotificationSettingViewModelKey implements providers.ViewModelKeyProvider {

  public static String getKey() {
    return vl.d_2.d(CustomNotificationSettingViewModelName.getClassName());
  }

}
