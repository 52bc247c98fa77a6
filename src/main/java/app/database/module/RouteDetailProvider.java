/*
 * Supplies a TransportApi from NetworkModule.provideTransportApi on a Retrofit instance, returned
 * through vl.d_2.d.
 */
package app.database.module;

import app.api.TransportApi;

public final class RouteDetailProvider implements providers.ViewModelKeyProvider {
  public static TransportApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideTransportApi(retrofit));
  }
}
