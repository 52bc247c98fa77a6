/*
 * Supplies a PlanRepository from DatabaseModule.providePlanRepository, given a DiskAppDatabase,
 * and returns it through vl.d_2.d.
 */
package app.database.module;

import com.sysazo.travel.db.DiskAppDatabase;

import airport.db.PlanRepository;

public final class DiskDatabaseCacheProvider implements providers.ViewModelKeyProvider {
  public static PlanRepository provide(DatabaseModule databaseModule, DiskAppDatabase db) {
    return vl.d_2.d(databaseModule.providePlanRepository(db));
  }
}
