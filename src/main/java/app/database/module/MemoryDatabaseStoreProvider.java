/*
 * Supplies a SavedArticleDao from DatabaseModule.provideSavedArticleDao, given an
 * InMemoryAppDatabase, and returns the result through vl.d_2.d.
 */
package app.database.module;

import com.sysazo.travel.db.InMemoryAppDatabase;

import airport.db.SavedArticleDao;

public final class MemoryDatabaseStoreProvider implements providers.ViewModelKeyProvider {
  public static SavedArticleDao provide(DatabaseModule databaseModule, InMemoryAppDatabase db) {
    return vl.d_2.d(databaseModule.provideSavedArticleDao(db));
  }
}
