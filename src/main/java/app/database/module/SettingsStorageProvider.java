/*
 * Supplies a Defaults obtained from DatabaseModule.provideContextHelper with the given Context,
 * returned through vl.d_2.d.
 */
package app.database.module;

import android.content.Context;

import app.util.Defaults;

public final class SettingsStorageProvider implements providers.ViewModelKeyProvider {
  public static Defaults provide(DatabaseModule databaseModule, Context context) {
    return vl.d_2.d(databaseModule.provideContextHelper(context));
  }
}
