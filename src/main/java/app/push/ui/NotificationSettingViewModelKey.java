package app.push.ui;

public final class NotificationSettingViewModelKey implements xm.a_2 {

  /**
   * The only input is the class name string from NotificationSettingViewModelName.
   */
  public static String getKey() {
    return vl.d_2.d(NotificationSettingViewModelName.getClassName());
  }

}
