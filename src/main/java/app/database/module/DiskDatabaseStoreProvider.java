/*
 * Supplies a NearbyCenterHistoryDao from DatabaseModule.provideNearbyCenterHistoryDao, given a
 * DiskAppDatabase, and returns it through vl.d_2.d.
 */
package app.database.module;

import com.sysazo.travel.db.DiskAppDatabase;

import airport.db.NearbyCenterHistoryDao;

public final class DiskDatabaseStoreProvider implements providers.ViewModelKeyProvider {
  public static NearbyCenterHistoryDao provide(DatabaseModule databaseModule, DiskAppDatabase db) {
    return vl.d_2.d(databaseModule.provideNearbyCenterHistoryDao(db));
  }
}
