/*
 * Supplies a CollectionRepository from DatabaseModule.provideCollectionRepository, given a
 * DiskCacheAppDatabase, and returns the result through vl.d_2.d.
 */
package app.database.module;

import com.sysazo.travel.db.DiskCacheAppDatabase;

import airport.db.CollectionRepository;

public final class DiskCacheDatabaseDaoProvider implements providers.ViewModelKeyProvider {
  public static CollectionRepository provide(DatabaseModule databaseModule,
      DiskCacheAppDatabase db) {
    return vl.d_2.d(databaseModule.provideCollectionRepository(db));
  }
}
