/*
 * Supplies a DiskAppDatabase from DatabaseModule.provideDiskDatabase with a Context, returned
 * through vl.d_2.d for the DAO providers.
 */
package app.database.module;

import android.content.Context;

import com.sysazo.travel.db.DiskAppDatabase;

public final class DiskDatabaseProvider implements providers.ViewModelKeyProvider {
  public static DiskAppDatabase provide(DatabaseModule databaseModule, Context context) {
    return vl.d_2.d(databaseModule.provideDiskDatabase(context));
  }
}
