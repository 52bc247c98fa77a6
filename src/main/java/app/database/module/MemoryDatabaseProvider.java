/*
 * Supplies an InMemoryAppDatabase from DatabaseModule.provideInMemoryDatabase with a Context,
 * returned through vl.d_2.d for the DAO providers.
 */
package app.database.module;

import android.content.Context;

import com.sysazo.travel.db.InMemoryAppDatabase;

public final class MemoryDatabaseProvider implements providers.ViewModelKeyProvider {
  public static InMemoryAppDatabase provide(DatabaseModule databaseModule, Context context) {
    return vl.d_2.d(databaseModule.provideInMemoryDatabase(context));
  }
}
