package app.settings;

import com.sysazo.travel.ui.mypage.settings.SettingsNotifyAreaListDialogFragment;

/**
 * Entry point a component implements to inject a SettingsNotifyAreaListDialogFragment.
 */
public interface SettingsInjector {
    void injectFragment(SettingsNotifyAreaListDialogFragment fragment);
}
