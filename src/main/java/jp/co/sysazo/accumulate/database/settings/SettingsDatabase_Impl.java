/*
 * Sets up the settings database by building an open callback that creates, drops, opens and checks
 * the settings_t table. The callback and the config go to the factory in config.c, which returns
 * the helper. Creation writes a fixed identity string into room_master_table. The DAO is made
 * lazily, and no auto-migrations are declared.
 */
package jp.co.sysazo.accumulate.database.settings;

import i1.p_2;
import i1.x_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m1.i_2;
import m1.j_2;
import settingsdao.SettingsDao;
import settingsdao.SettingsDaoImpl;

public final class SettingsDatabase_Impl extends SettingsDatabase {
    private volatile SettingsDao _settingsDao;

    @Override
    protected j_2 h(i1.f_2 config) {
        // The first string passed after this callback equals the identity_hash written in a; keep
        // both identical when editing either.
        final x_2 _openCallback = new x_2(config, new x_2.b_2(1) {
            @Override
            public void a(i_2 _db) {
                // These columns must agree with what g expects, or g reports a mismatch when it
                // checks the table.
                _db.q("CREATE TABLE IF NOT EXISTS `settings_t` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_frequency` INTEGER NOT NULL, `location_distance_filter` INTEGER NOT NULL, `location_accuracy` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL)");
                _db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is replaced rather than duplicated each time a runs.
                _db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eec79f8cd23443015cb996394eaba88a')");
            }

            @Override
            public void b(i_2 _db) {
                // Only settings_t is dropped, and its rows are gone before each element of h, if h
                // is non-null, gets b(_db).
                _db.q("DROP TABLE IF EXISTS `settings_t`");
                if (SettingsDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = SettingsDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        SettingsDatabase_Impl.this.h.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void c(i_2 _db) {
                if (SettingsDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = SettingsDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        SettingsDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(i_2 _db) {
                // The handle is stored in field a first, then v(_db) runs, then each element of h
                // gets c(_db) when h is non-null.
                SettingsDatabase_Impl.this.a = _db;
                SettingsDatabase_Impl.this.v(_db);
                if (SettingsDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = SettingsDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        SettingsDatabase_Impl.this.h.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(i_2 _db) {
            }

            @Override
            public void f(i_2 _db) {
                // f only delegates to k1.b_2.a, while e does nothing.
                k1.b_2.a(_db);
            }

            @Override
            public x_2.c_2 g(i_2 _db) {
                // Expected shape of settings_t: five columns given by name and type, with no
                // foreign keys or indices. Only id gets 1 in the fourth argument, in line with its
                // PRIMARY KEY in a.
                final HashMap<String, k1.e_2.a_2> _columnsSettingsT = new HashMap<>(5);
                _columnsSettingsT.put("id", new k1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsSettingsT.put("location_frequency", new k1.e_2.a_2("location_frequency", "INTEGER", true, 0, null, 1));
                _columnsSettingsT.put("location_distance_filter", new k1.e_2.a_2("location_distance_filter", "INTEGER", true, 0, null, 1));
                _columnsSettingsT.put("location_accuracy", new k1.e_2.a_2("location_accuracy", "TEXT", true, 0, null, 1));
                _columnsSettingsT.put("time_stamp", new k1.e_2.a_2("time_stamp", "INTEGER", true, 0, null, 1));
                final HashSet<k1.e_2.c_2> _foreignKeysSettingsT = new HashSet<>(0);
                final HashSet<k1.e_2.e_3> _indicesSettingsT = new HashSet<>(0);
                final k1.e_2 _infoSettingsT = new k1.e_2("settings_t", _columnsSettingsT, _foreignKeysSettingsT, _indicesSettingsT);
                final k1.e_2 _existingSettingsT = k1.e_2.a(_db, "settings_t");
                // Any difference yields a false result whose message holds both the expected and
                // the found descriptions; a match yields true with no message.
                if (!_infoSettingsT.equals(_existingSettingsT)) {
                    return new x_2.c_2(false, "settings_t(jp.co.sysazo.accumulate.database.settings.SettingsRoomData).\n"
                            + " Expected:\n" + _infoSettingsT + "\n"
                            + " Found:\n" + _existingSettingsT);
                }
                return new x_2.c_2(true, null);
            }
        }, "eec79f8cd23443015cb996394eaba88a", "386bd2efa9b626d725f0f764bc17637b");
        // The chain passes config.a, config.b and the callback, then config.c turns the result
        // into the helper returned to the caller.
        final j_2.b_2 _sqliteConfig = j_2.b_2.a(config.a)
                .d(config.b)
                .c(_openCallback)
                .b();
        final j_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<j1.b_2> j(
        Map<Class<? extends j1.a_2>, j1.a_2> autoMigrationSpecs) {
        // An empty fixed-size list is returned whatever specs are passed, and o likewise returns
        // an empty set.
        List<j1.b_2> autoMigrations = Arrays.asList(new j1.b_2[0]);
        return autoMigrations;
    }

    @Override
    public Set<Class<? extends j1.a_2>> o() {
        final Set<Class<? extends j1.a_2>> _autoMigrationSpecs = new HashSet<>();
        return _autoMigrationSpecs;
    }

    @Override
    public SettingsDao getSettingsDao() {
        // Double-checked lazy creation: the volatile field lets the unlocked read skip the lock
        // once set, and the locked recheck stops two threads from building separate instances.
        if (_settingsDao != null) {
            return _settingsDao;
        } else {
            synchronized (this) {
                if (_settingsDao == null) {
                    _settingsDao = new SettingsDaoImpl(this);
                }
                return _settingsDao;
            }
        }
    }

    @Override
    protected p_2 g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only settings_t is tracked, with no shadow tables or views.
        return new p_2(this, _shadowTablesMap, _viewTables, "settings_t");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> p() {
        final HashMap<Class<?>, List<Class<?>>> _kotlinDaoDepMap = new HashMap<>();
        // Maps the DAO interface to the converter classes that SettingsDaoImpl reports it needs.
        _kotlinDaoDepMap.put(SettingsDao.class, SettingsDaoImpl.getRequiredConverters());
        return _kotlinDaoDepMap;
    }
}
