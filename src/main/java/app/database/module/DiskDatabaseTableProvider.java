/*
 * Supplies a SearchWordHistoryDao from DatabaseModule.provideSearchWordHistoryDao, given a
 * DiskAppDatabase, and returns the result through vl.d_2.d.
 */
package app.database.module;

import com.sysazo.travel.db.DiskAppDatabase;

import airport.db.SearchWordHistoryDao;

public final class DiskDatabaseTableProvider implements providers.ViewModelKeyProvider {
  public static SearchWordHistoryDao provide(DatabaseModule databaseModule, DiskAppDatabase db) {
    return vl.d_2.d(databaseModule.provideSearchWordHistoryDao(db));
  }
}
