/*
 * Supplies a PlanPushApi from NetworkModule.providePushApi on a Retrofit instance, returned
 * through vl.d_2.d.
 */
package app.database.module;

import app.api.PlanPushApi;

public final class RouteIndexProvider implements providers.ViewModelKeyProvider {
  public static PlanPushApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.providePushApi(retrofit));
  }
}
