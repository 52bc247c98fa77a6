/*
 * Supplies an IntentHandler from AppModule.provideEventLogger, given an EventLogRepository, and
 * returns the result through vl.d_2.d.
 */
package app.database.module;

import app.intent.IntentHandler;
import app.repository.EventLogRepository;

public final class RouteTimelineProvider implements providers.ViewModelKeyProvider {
  public static IntentHandler provide(AppModule appModule, EventLogRepository eventSender) {
    return vl.d_2.d(appModule.provideEventLogger(eventSender));
  }
}
