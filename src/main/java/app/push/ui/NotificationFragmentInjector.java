/*
 * Declares the call HiltFragmentWithNotificationInjector makes to inject a
 * RemindNotificationSettingFragment.
 */
package app.push.ui;

public interface NotificationFragmentInjector {
    void injectNotification(RemindNotificationSettingFragment remindNotificationSettingFragment);
}
