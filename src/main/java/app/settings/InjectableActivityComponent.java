package app.settings;

/**
 * Entry point a component implements to inject a SettingsUserNameDialogFragment.
 */
public interface InjectableActivityComponent {
    void injectActivity(SettingsUserNameDialogFragment settingsUserNameDialogFragment);

}
