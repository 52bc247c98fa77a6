/*
 * Holds the database handle given at construction and nothing else; it runs no queries and
 * declares no type converters.
 */
package settingsdao;

import i1.v_2;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link SettingsDao}.
 */
public final class SettingsDaoImpl implements SettingsDao {
    private final v_2 __db;

    public SettingsDaoImpl(final v_2 __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
