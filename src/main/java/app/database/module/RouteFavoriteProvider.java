/*
 * Supplies a ReservationApi from NetworkModule.provideReservationApi on a Retrofit instance,
 * returned through vl.d_2.d.
 */
package app.database.module;

import app.api.ReservationApi;

public final class RouteFavoriteProvider implements providers.ViewModelKeyProvider {
  public static ReservationApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideReservationApi(retrofit));
  }
}
