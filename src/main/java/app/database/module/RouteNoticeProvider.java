/*
 * Supplies a RouteApi from NetworkModule.provideRouteApi, built on an OkHttpClient rather than
 * Retrofit.
 */
package app.database.module;

import app.api.RouteApi;

public final class RouteNoticeProvider implements providers.ViewModelKeyProvider {
  public static RouteApi provide(NetworkModule networkModule, okhttp3.OkHttpClient okHttpClient) {
    return vl.d_2.d(networkModule.provideRouteApi(okHttpClient));
  }
}
