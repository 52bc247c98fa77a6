package settingsdao;

/**
 * Data access of {@link jp.co.sysazo.accumulate.database.settings.SettingsDatabase}; no caller
 * reads or writes the settings table through it yet.
 */
public interface SettingsDao {
}
