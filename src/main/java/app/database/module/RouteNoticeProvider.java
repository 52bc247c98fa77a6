package app.database.module;

import app.api.RouteApi;

/**
 * Route API built on the client argument, not retrofit, returned through vl.d_2.d.
 */
public final class RouteNoticeProvider implements xm.a_2 {
  public static RouteApi provide(NetworkModule networkModule, okhttp3.OkHttpClient okHttpClient) {
    return vl.d_2.d(networkModule.provideRouteApi(okHttpClient));
  }
}
