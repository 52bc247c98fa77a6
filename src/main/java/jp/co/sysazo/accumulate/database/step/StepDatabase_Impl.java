/*
 * Sets up the step database: an open callback creates, drops, opens and checks the step table,
 * keyed by time, and writes its own identity string into room_master_table. The factory in
 * config.c turns the built configuration into the returned helper. StepDao is created lazily, and
 * no auto-migrations are declared.
 */
package jp.co.sysazo.accumulate.database.step;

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
import stepdao.StepDao;
import stepdao.StepDaoImpl;

public final class StepDatabase_Impl extends StepDatabase {
    private volatile StepDao _stepDao;

    @Override
    protected j_2 h(i1.f_2 config) {
        final x_2 _openCallback = new x_2(config, new x_2.b_2(1) {
            @Override
            public void a(i_2 _db) {
                // time is the primary key, so at most one row exists per time value, and both
                // columns are NOT NULL.
                _db.q("CREATE TABLE IF NOT EXISTS `step` (`time` INTEGER NOT NULL, `step` INTEGER NOT NULL, PRIMARY KEY(`time`))");
                _db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity string equals the first string passed after the callback below;
                // keep both identical when editing either.
                _db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6bd3e4d7fbe3f3a9981f01354809e7eb')");
            }

            @Override
            public void b(i_2 _db) {
                // The step table and its data are removed before each element of h, if h is
                // non-null, gets b(_db).
                _db.q("DROP TABLE IF EXISTS `step`");
                if (StepDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = StepDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        StepDatabase_Impl.this.h.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void c(i_2 _db) {
                // c only forwards to each element's a(_db) and touches no table.
                if (StepDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = StepDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        StepDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(i_2 _db) {
                // Order as written: field a holds the handle before v(_db) runs and before each
                // element of h gets c(_db).
                StepDatabase_Impl.this.a = _db;
                StepDatabase_Impl.this.v(_db);
                if (StepDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = StepDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        StepDatabase_Impl.this.h.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(i_2 _db) {
            }

            @Override
            public void f(i_2 _db) {
                k1.b_2.a(_db);
            }

            @Override
            public x_2.c_2 g(i_2 _db) {
                // Expected step schema: two INTEGER columns with no foreign keys or indices. Only
                // time gets 1 in the fourth argument, in line with PRIMARY KEY(`time`) in a.
                final HashMap<String, k1.e_2.a_2> _columnsStep = new HashMap<>(2);
                _columnsStep.put("time", new k1.e_2.a_2("time", "INTEGER", true, 1, null, 1));
                _columnsStep.put("step", new k1.e_2.a_2("step", "INTEGER", true, 0, null, 1));
                final HashSet<k1.e_2.c_2> _foreignKeysStep = new HashSet<>(0);
                final HashSet<k1.e_2.e_3> _indicesStep = new HashSet<>(0);
                final k1.e_2 _infoStep = new k1.e_2("step", _columnsStep, _foreignKeysStep, _indicesStep);
                final k1.e_2 _existingStep = k1.e_2.a(_db, "step");
                // A mismatch returns false with the expected and found descriptions in the
                // message; otherwise the result is true with null.
                if (!_infoStep.equals(_existingStep)) {
                    return new x_2.c_2(false, "step(jp.co.sysazo.accumulate.database.step.StepRoomData).\n"
                            + " Expected:\n" + _infoStep + "\n"
                            + " Found:\n" + _existingStep);
                }
                return new x_2.c_2(true, null);
            }
        }, "6bd3e4d7fbe3f3a9981f01354809e7eb", "0698a3edb41c97f25106c084685fcf41");
        // config.a, config.b and the callback are combined into one configuration, which is handed
        // to config.c.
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
        // Returns an empty list whatever specs are passed, and o returns an empty set.
        List<j1.b_2> autoMigrations = Arrays.asList(new j1.b_2[0]);
        return autoMigrations;
    }

    @Override
    public Set<Class<? extends j1.a_2>> o() {
        final Set<Class<? extends j1.a_2>> _autoMigrationSpecs = new HashSet<>();
        return _autoMigrationSpecs;
    }

    @Override
    public StepDao getStepDao() {
        // Once set, the cached DAO is returned without locking; the synchronized recheck makes
        // concurrent first calls share one StepDaoImpl.
        if (_stepDao != null) {
            return _stepDao;
        } else {
            synchronized (this) {
                if (_stepDao == null) {
                    _stepDao = new StepDaoImpl(this);
                }
                return _stepDao;
            }
        }
    }

    @Override
    protected p_2 g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only the step table is tracked, with no shadow tables or views registered.
        return new p_2(this, _shadowTablesMap, _viewTables, "step");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> p() {
        final HashMap<Class<?>, List<Class<?>>> _kotlinDaoDepMap = new HashMap<>();
        // Lists the converter classes that StepDaoImpl declares StepDao needs.
        _kotlinDaoDepMap.put(StepDao.class, StepDaoImpl.getRequiredConverters());
        return _kotlinDaoDepMap;
    }
}
