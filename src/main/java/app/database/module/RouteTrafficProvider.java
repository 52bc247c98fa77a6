/*
 * Supplies a FlightApi from NetworkModule.provideFlightApi on a Retrofit instance, returned
 * through vl.d_2.d.
 */
package app.database.module;

import app.api.FlightApi;

public final class RouteTrafficProvider implements providers.ViewModelKeyProvider {
  public static FlightApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideFlightApi(retrofit));
  }
}
