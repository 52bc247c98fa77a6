package app.database.module;

import android.content.Context;

import network.plugin.InterceptorConfig;

/**
 * Result of provideOkHttpClient from context, cache and interceptor config, returned through
 * vl.d_2.d.
 */
public final class RouteRepositoryProvider implements providers.ViewModelKeyProvider {
  public static vo.z_2 provide(NetworkModule networkModule, Context context,
      vo.c_2 httpCache, InterceptorConfig flipperOkHttpClientPlugin) {
    return vl.d_2.d(networkModule.provideOkHttpClient(context, httpCache, flipperOkHttpClientPlugin));
  }
}
