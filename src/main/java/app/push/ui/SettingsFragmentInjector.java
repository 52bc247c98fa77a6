/*
 * Declares the call HiltFragmentWithSettingsInjector makes to inject a
 * NotificationSettingsFragment.
 */
package app.push.ui;

public interface SettingsFragmentInjector {
    void injectSettings(NotificationSettingsFragment notificationSettingsFragment);
}
