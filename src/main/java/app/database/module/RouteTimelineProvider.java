package app.database.module;

import app.intent.IntentHandler;
import app.repository.EventSender;

/**
 * Result of provideEventLogger for the event sender, returned through vl.d_2.d.
 */
public final class RouteTimelineProvider implements xm.a_2 {
  public static IntentHandler provide(AppModule appModule, EventSender eventSender) {
    return vl.d_2.d(appModule.provideEventLogger(eventSender));
  }
}
