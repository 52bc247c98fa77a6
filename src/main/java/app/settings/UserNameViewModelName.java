/*
 * Fully qualified class name that UserNameViewModelKey returns.
 */
package app.settings;

public final class UserNameViewModelName {
    public static String getClassName() {
        return "com.sysazo.travel.ui.mypage.settings.SettingsUserNameViewModel";
    }
}
