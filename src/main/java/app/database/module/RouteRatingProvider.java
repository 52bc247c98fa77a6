package app.database.module;

import app.api.ArticleApi;

/**
 * Article API built on the retrofit argument, returned through vl.d_2.d.
 */
public final class RouteRatingProvider implements providers.ViewModelKeyProvider {
  public static ArticleApi provide(NetworkModule networkModule, pp.u_2 retrofit) {
    return vl.d_2.d(networkModule.provideArticleApi(retrofit));
  }
}
