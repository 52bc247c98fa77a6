/*
 * Returns the fully qualified view model class name that AddCustomNotificationViewModelKey turns
 * into a key.
 */
package app.push.ui;

public final class AddCustomNotificationViewModelName {

    public static String getClassName() {
        return new StringBuilder().append(
				"com.sysazo.travel.ui.mypage.settings.notification.AddCustomNotificationViewModel").toString();
    }

  }
