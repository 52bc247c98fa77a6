/*
 * Supplies a CachedPickupDao from DatabaseModule.provideCachedPickupDao, given a
 * DiskCacheAppDatabase, and returns it through vl.d_2.d.
 */
package app.database.module;

import com.sysazo.travel.db.DiskCacheAppDatabase;

import airport.db.CachedPickupDao;

public final class DiskCacheDatabaseStoreProvider implements providers.ViewModelKeyProvider {
  public static CachedPickupDao provide(DatabaseModule databaseModule, DiskCacheAppDatabase db) {
    return vl.d_2.d(databaseModule.provideCachedPickupDao(db));
  }
}
