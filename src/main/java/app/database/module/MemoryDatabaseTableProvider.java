/*
 * Supplies an AirportRepository from DatabaseModule.provideAirportRepository, given an
 * InMemoryAppDatabase, and returns it through vl.d_2.d.
 */
package app.database.module;

import com.sysazo.travel.db.InMemoryAppDatabase;

import airport.db.AirportRepository;

public final class MemoryDatabaseTableProvider implements providers.ViewModelKeyProvider {
  public static AirportRepository provide(DatabaseModule databaseModule, InMemoryAppDatabase db) {
    return vl.d_2.d(databaseModule.provideAirportRepository(db));
  }
}
