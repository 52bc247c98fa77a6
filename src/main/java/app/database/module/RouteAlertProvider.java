/*
 * Supplies a SpecialFeatureApi from NetworkModule.provideSpecialFeatureApi on a Retrofit instance,
 * returned through vl.d_2.d.
 */
package app.database.module;

import app.api.SpecialFeatureApi;

public final class RouteAlertProvider implements providers.ViewModelKeyProvider {
  public static SpecialFeatureApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideSpecialFeatureApi(retrofit));
  }
}
