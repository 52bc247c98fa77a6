/*
 * Supplies a SavedSpotRepository from DatabaseModule.provideSavedSpotRepository, given an
 * InMemoryAppDatabase, and returns it through vl.d_2.d.
 */
package app.database.module;

import com.sysazo.travel.db.InMemoryAppDatabase;

import airport.db.SavedSpotRepository;

public final class MemoryDatabaseCacheProvider implements providers.ViewModelKeyProvider {
  public static SavedSpotRepository provide(DatabaseModule databaseModule, InMemoryAppDatabase db) {
    return vl.d_2.d(databaseModule.provideSavedSpotRepository(db));
  }
}
