package app.settings;

/**
 * Entry point a component implements to inject a SettingsFragment.
 */
public interface GeneralInfoInjector {
    void injectFragment(SettingsFragment fragment);
}
