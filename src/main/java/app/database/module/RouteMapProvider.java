/*
 * Supplies a DalroRelApi from NetworkModule.provideDalroRelApi, built on an OkHttpClient rather
 * than Retrofit.
 */
package app.database.module;

import app.api.DalroRelApi;

public final class RouteMapProvider implements providers.ViewModelKeyProvider {
  public static DalroRelApi provide(NetworkModule networkModule, okhttp3.OkHttpClient okHttpClient) {
    return vl.d_2.d(networkModule.provideDalroRelApi(okHttpClient));
  }
}
