/*
 * Supplies a FeedbackApi from NetworkModule.provideFeedbackApi, built on an OkHttpClient rather
 * than Retrofit.
 */
package app.database.module;

import app.api.FeedbackApi;

public final class RouteWeatherProvider implements providers.ViewModelKeyProvider {
  public static FeedbackApi provide(NetworkModule networkModule, okhttp3.OkHttpClient okHttpClient) {
    return vl.d_2.d(networkModule.provideFeedbackApi(okHttpClient));
  }
}
