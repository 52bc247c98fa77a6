/*
 * Supplies a PrefTreasureDataStorage from AppModule.provideTreasureDataStorage with a Context;
 * TreasureRouteProvider takes this storage type as input.
 */
package app.database.module;

import android.content.Context;

import com.sysazo.travel.data.pref.config.PrefTreasureDataStorage;

public final class TreasureDataProvider implements providers.ViewModelKeyProvider {
  public static PrefTreasureDataStorage provide(AppModule appModule, Context context) {
    return vl.d_2.d(appModule.provideTreasureDataStorage(context));
  }
}
