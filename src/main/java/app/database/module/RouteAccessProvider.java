/*
 * Supplies a LoginApi from NetworkModule.provideAccountApi on a Retrofit instance, returned
 * through vl.d_2.d.
 */
package app.database.module;

import app.api.LoginApi;

public final class RouteAccessProvider implements providers.ViewModelKeyProvider {
  public static LoginApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideAccountApi(retrofit));
  }
}
