/*
 * Supplies an UploadImageApi from NetworkModule.provideUploadApi on a Retrofit instance, returned
 * through vl.d_2.d.
 */
package app.database.module;

import app.api.UploadImageApi;

public final class RouteShareProvider implements providers.ViewModelKeyProvider {
  public static UploadImageApi provide(NetworkModule networkModule, retrofit2.Retrofit retrofit) {
    return vl.d_2.d(networkModule.provideUploadApi(retrofit));
  }
}
