/*
 * Supplies a SavedValroZoDao from DatabaseModule.provideSavedValroZoDao, given an
 * InMemoryAppDatabase, and returns the result through vl.d_2.d.
 */
package app.database.module;

import com.sysazo.travel.db.InMemoryAppDatabase;

import airport.db.SavedValroZoDao;

public final class MemoryDatabaseIndexProvider implements providers.ViewModelKeyProvider {
  public static SavedValroZoDao provide(DatabaseModule databaseModule, InMemoryAppDatabase db) {
    return vl.d_2.d(databaseModule.provideSavedValroZoDao(db));
  }
}
