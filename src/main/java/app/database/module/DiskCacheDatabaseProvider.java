/*
 * Supplies a DiskCacheAppDatabase from DatabaseModule.provideDiskCacheDatabase with a Context,
 * returned through vl.d_2.d, for providers needing that database.
 */
package app.database.module;

import android.content.Context;

import com.sysazo.travel.db.DiskCacheAppDatabase;

public final class DiskCacheDatabaseProvider implements providers.ViewModelKeyProvider {
  public static DiskCacheAppDatabase provide(DatabaseModule databaseModule, Context context) {
    return vl.d_2.d(databaseModule.provideDiskCacheDatabase(context));
  }
}
