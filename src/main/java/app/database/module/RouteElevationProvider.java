/*
 * Supplies a LocationLogApi from NetworkModule.provideLocationLogApi on a Retrofit instance,
 * returned through vl.d_2.d.
 */
package app.database.module;

import app.api.LocationLogApi;

public final class RouteElevationProvider implements providers.ViewModelKeyProvider {
  public static LocationLogApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideLocationLogApi(retrofit));
  }
}
