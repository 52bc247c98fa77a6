/*
 * Supplies an AirportApi from NetworkModule.provideAirportApi on a Retrofit instance, returned
 * through vl.d_2.d.
 */
package app.database.module;

import app.api.AirportApi;

public final class RouteCommentProvider implements providers.ViewModelKeyProvider {
  public static AirportApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideAirportApi(retrofit));
  }
}
