package app.database.module;

import com.sysazo.travel.db.InMemoryAppDatabase;

import airport.db.AirportRepository;

/**
 * Airport repository from the in-memory database, returned through vl.d_2.d.
 */
public final class MemoryDatabaseTableProvider implements xm.a_2 {
  public static AirportRepository provide(DatabaseModule databaseModule, InMemoryAppDatabase db) {
    return vl.d_2.d(databaseModule.provideAirportRepository(db));
  }
}
