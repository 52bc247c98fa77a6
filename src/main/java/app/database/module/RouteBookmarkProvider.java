/*
 * Supplies an AddressApi from NetworkModule.provideAddressApi on a Retrofit instance, returned
 * through vl.d_2.d.
 */
package app.database.module;

import app.api.AddressApi;

public final class RouteBookmarkProvider implements providers.ViewModelKeyProvider {
  public static AddressApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideAddressApi(retrofit));
  }
}
