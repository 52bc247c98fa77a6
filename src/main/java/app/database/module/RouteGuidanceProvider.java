/*
 * Supplies a TrackingCallback from AppModule.provideSurveyManager, passing the Context,
 * UserSessionApi and AppUsageStore straight through, and returns the result through vl.d_2.d.
 */
package app.database.module;

import android.content.Context;

import app.repository.AppUsageStore;
import app.repository.UserSessionApi;
import app.util.TrackingCallback;

public final class RouteGuidanceProvider implements providers.ViewModelKeyProvider {
  public static TrackingCallback provide(AppModule appModule, Context context,
      UserSessionApi userSessionApi, AppUsageStore appUsageStore) {
    return vl.d_2.d(appModule.provideSurveyManager(context, userSessionApi, appUsageStore));
  }
}
