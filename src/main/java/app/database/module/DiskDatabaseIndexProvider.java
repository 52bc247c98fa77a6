/*
 * Supplies a PlanPushDao from DatabaseModule.providePlanPushDao, given a DiskAppDatabase, and
 * returns it through vl.d_2.d.
 */
package app.database.module;

import com.sysazo.travel.db.DiskAppDatabase;

import airport.db.PlanPushDao;

public final class DiskDatabaseIndexProvider implements providers.ViewModelKeyProvider {
  public static PlanPushDao provide(DatabaseModule databaseModule, DiskAppDatabase db) {
    return vl.d_2.d(databaseModule.providePlanPushDao(db));
  }
}
