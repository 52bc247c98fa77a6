/*
 * Supplies a PickupApi from NetworkModule.providePickupApi on a Retrofit instance, returned
 * through vl.d_2.d.
 */
package app.database.module;

import app.api.PickupApi;

public final class RouteStoreProvider implements providers.ViewModelKeyProvider {
  public static PickupApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.providePickupApi(retrofit));
  }
}
