/*
 * Supplies an AccountApi from a NetworkModule method that takes a Retrofit instance, returned
 * through vl.d_2.d.
 */
package app.database.module;

import app.api.AccountApi;

public final class RouteHazardProvider implements providers.ViewModelKeyProvider {
  public static AccountApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideSysazoBillingApi(retrofit));
  }
}
