/*
 * Supplies a ReservationDao from DatabaseModule.provideReservationDao, given an
 * InMemoryAppDatabase, and returns the result through vl.d_2.d.
 */
package app.database.module;

import com.sysazo.travel.db.InMemoryAppDatabase;

import airport.db.ReservationDao;

public final class MemoryDatabaseDaoProvider implements providers.ViewModelKeyProvider {
  public static ReservationDao provide(DatabaseModule databaseModule, InMemoryAppDatabase db) {
    return vl.d_2.d(databaseModule.provideReservationDao(db));
  }
}
