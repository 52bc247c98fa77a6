/*
 * Fully qualified class name that SettingsViewModelKey returns.
 */
package app.settings;

public final class SettingsViewModelName {
    public static String getClassName() {
        return "com.sysazo.travel.ui.mypage.settings.SettingsViewModel";
    }
}
