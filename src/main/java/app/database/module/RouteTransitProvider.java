/*
 * Supplies a HomeAreaApi from NetworkModule.provideHomeApi on a Retrofit instance, returned
 * through vl.d_2.d.
 */
package app.database.module;

import app.api.HomeAreaApi;

public final class RouteTransitProvider implements providers.ViewModelKeyProvider {
  public static HomeAreaApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideHomeApi(retrofit));
  }
}
