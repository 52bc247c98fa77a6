package jp.co.sysazo.accumulate.database.settings;

import i1.v_2;
import settingsdao.SettingsDao;

/**
 * Room database holding the settings_t table; SettingsDatabase_Impl builds it.
 */
public abstract class SettingsDatabase extends v_2 {

    public abstract SettingsDao getSettingsDao();
}
