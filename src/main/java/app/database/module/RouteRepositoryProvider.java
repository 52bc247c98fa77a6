/*
 * Supplies an OkHttpClient from NetworkModule.provideOkHttpClient with a Context, an okhttp3.Cache
 * and an InterceptorConfig; RouteSessionProvider and the OkHttpClient-based API providers take
 * such a client.
 */
package app.database.module;

import android.content.Context;

import network.plugin.InterceptorConfig;

public final class RouteRepositoryProvider implements providers.ViewModelKeyProvider {
  public static okhttp3.OkHttpClient provide(NetworkModule networkModule, Context context,
      okhttp3.Cache httpCache, InterceptorConfig flipperOkHttpClientPlugin) {
    return vl.d_2.d(networkModule.provideOkHttpClient(context, httpCache, flipperOkHttpClientPlugin));
  }
}
