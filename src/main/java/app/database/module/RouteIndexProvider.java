package app.database.module;

import app.api.PlanPushApi;

/**
 * Result of providePushApi on the retrofit argument, returned through vl.d_2.d.
 */
public final class RouteIndexProvider implements xm.a_2 {
  public static PlanPushApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.providePushApi(retrofit));
  }
}
