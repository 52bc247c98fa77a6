/*
 * Fully qualified class name that NotifyAreaListDialogViewModelKey returns.
 */
package app.settings;

public final class NotifyAreaListDialogViewModelName {
    public static String getClassName() {
        return "com.sysazo.travel.ui.mypage.settings.SettingsNotifyAreaListDialogViewModel";
    }
}
