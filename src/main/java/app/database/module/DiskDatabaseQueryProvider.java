/*
 * Supplies a SharedItineraryDao from DatabaseModule.provideSharedItineraryDao, given a
 * DiskAppDatabase, and returns the result through vl.d_2.d.
 */
package app.database.module;

import com.sysazo.travel.db.DiskAppDatabase;

import airport.db.SharedItineraryDao;

public final class DiskDatabaseQueryProvider implements providers.ViewModelKeyProvider {
  public static SharedItineraryDao provide(DatabaseModule databaseModule, DiskAppDatabase db) {
    return vl.d_2.d(databaseModule.provideSharedItineraryDao(db));
  }
}
