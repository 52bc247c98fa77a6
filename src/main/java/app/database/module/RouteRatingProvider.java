/*
 * Supplies an ArticleApi from NetworkModule.provideArticleApi on a Retrofit instance, returned
 * through vl.d_2.d.
 */
package app.database.module;

import app.api.ArticleApi;

public final class RouteRatingProvider implements providers.ViewModelKeyProvider {
  public static ArticleApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideArticleApi(retrofit));
  }
}
