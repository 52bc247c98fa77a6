/*
 * Supplies the API built by NetworkModule.provideReservationModuleApi from a Retrofit instance,
 * returned through vl.d_2.d.
 */
package app.database.module;

import app.api.MynaviHotelApi;

public final class RouteHistoryProvider implements providers.ViewModelKeyProvider {
  public static MynaviHotelApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideReservationModuleApi(retrofit));
  }
}
