package app.database.module;

import com.sysazo.travel.db.InMemoryAppDatabase;

import airport.db.SavedValroZoDao;

/**
 * Saved model-plan DAO from the in-memory database, returned through vl.d_2.d.
 */
public final class MemoryDatabaseIndexProvider implements xm.a_2 {
  public static SavedValroZoDao provide(DatabaseModule databaseModule, InMemoryAppDatabase db) {
    return vl.d_2.d(databaseModule.provideSavedValroZoDao(db));
  }
}
