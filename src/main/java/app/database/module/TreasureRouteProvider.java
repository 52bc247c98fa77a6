/*
 * Supplies a TreasureManager from AppModule.provideTreasureManager, passing through a Context,
 * UserSessionApi, EventSender and a PrefTreasureDataStorage such as TreasureDataProvider returns,
 * then returns the result through vl.d_2.d.
 */
package app.database.module;

import android.content.Context;

import app.repository.EventSender;
import app.repository.UserSessionApi;
import com.sysazo.travel.data.pref.config.PrefTreasureDataStorage;
import app.treasure.TreasureManager;

public final class TreasureRouteProvider implements providers.ViewModelKeyProvider {
  public static TreasureManager provide(AppModule appModule, Context context,
      UserSessionApi userSessionApi, EventSender eventSender,
      PrefTreasureDataStorage prefTreasureDataStorage) {
    return vl.d_2.d(appModule.provideTreasureManager(context, userSessionApi, eventSender, prefTreasureDataStorage));
  }
}
