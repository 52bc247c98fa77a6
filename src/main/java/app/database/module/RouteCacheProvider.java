/*
 * Supplies a PlanApi from NetworkModule.providePlanApi on a Retrofit instance, through vl.d_2.d.
 */
package app.database.module;

import app.api.PlanApi;

public final class RouteCacheProvider implements providers.ViewModelKeyProvider {
  public static PlanApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.providePlanApi(retrofit));
  }
}
