/*
 * Supplies a MapSearchWordHistoryDao from DatabaseModule.provideMapSearchWordHistoryDao, given a
 * DiskAppDatabase, and returns the result through vl.d_2.d.
 */
package app.database.module;

import com.sysazo.travel.db.DiskAppDatabase;

import airport.db.MapSearchWordHistoryDao;

public final class DiskDatabaseDaoProvider implements providers.ViewModelKeyProvider {
  public static MapSearchWordHistoryDao provide(DatabaseModule databaseModule,
      DiskAppDatabase db) {
    return vl.d_2.d(databaseModule.provideMapSearchWordHistoryDao(db));
  }
}
