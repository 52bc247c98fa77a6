package app.push.ui;

public final class AddCustomNotificationViewModelKey implements xm.a_2 {

  /**
   * The only input is the class name string from AddCustomNotificationViewModelName.
   */
  public static String getKey() {
    return vl.d_2.d(AddCustomNotificationViewModelName.getClassName());
  }

}
