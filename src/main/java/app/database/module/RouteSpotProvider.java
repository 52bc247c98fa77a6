/*
 * Supplies a ValroZoApi from NetworkModule.provideValroZoApi on a Retrofit instance, returned
 * through vl.d_2.d.
 */
package app.database.module;

import app.api.ValroZoApi;

public final class RouteSpotProvider implements providers.ViewModelKeyProvider {
  public static ValroZoApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideValroZoApi(retrofit));
  }
}
