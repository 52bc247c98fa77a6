/*
 * Supplies an InitialCheckApi from NetworkModule.provideInitialCheckApi on a Retrofit instance,
 * returned through vl.d_2.d.
 */
package app.database.module;

import app.api.InitialCheckApi;

public final class RouteFareProvider implements providers.ViewModelKeyProvider {
  public static InitialCheckApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideInitialCheckApi(retrofit));
  }
}
